/**
 * Orders boxed Integers ascending by explicit comparison, returning -1, 0 or 1; a non-Integer
 * argument throws ClassCastException.
 */
class IntComparer implements Comparer {
    public int compare(Object first, Object second) {
        int firstValue = ((Integer)first).intValue();
        int secondValue = ((Integer)second).intValue();
        if (firstValue < secondValue) {
            return -1;
        } else {
            return firstValue > secondValue ? 1 : 0;
        }
    }
}
