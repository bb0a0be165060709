public class NumberText {
    // the number as display text
    public static String format(int number) {
        // Plain decimal with no grouping; a negative number keeps its minus sign.
        return String.valueOf(number);
    }
}
