import java.util.Vector;

// The list of plotted values, with their smallest and largest value (NaN when empty)
public class ValueList extends Vector {
    public static int guard;

    public void addValue(double value) {
        addElement(Double.valueOf(value));
    }

    /**
     * An empty list gives NaN for both bounds.
     */
    public double getLeftBound() {
        return bound(-1);
    }

    public double getRightBound() {
        return bound(1);
    }

    public double[] getBounds() {
        return new double[] {getLeftBound(), getRightBound()};
    }

    // the value furthest in the given direction: -1 smallest, 1 largest
    private double bound(int direction) {
        double result = Double.NaN;
        for (int k = 0; k < size(); k++) {
            double value = ((Double) elementAt(k)).doubleValue();
            // k == 0 takes the first value because no comparison with NaN is ever true; for 3, -1,
            // 5 with direction -1, (-1 - 3) * -1 = 4 > 0, so -1 replaces 3.
            if (k == 0 || (value - result) * direction > 0) result = value;
        }
        return result;
    }
}
