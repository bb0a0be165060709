/**
 * Holds one integer counter in a static field, shared process-wide.
 */
public class State {
    public static int counter;
}
