/**
 * Orders boxed Doubles ascending, returning -1, 0 or 1; a NaN is neither less nor greater, so it
 * counts as equal to every value.
 */
class DoubleComparer implements Comparer {
    public int compare(Object first, Object second) {
        double firstValue = ((Double)first).doubleValue();
        double secondValue = ((Double)second).doubleValue();
        if (firstValue < secondValue) {
            return -1;
        } else {
            return firstValue > secondValue ? 1 : 0;
        }
    }
}
