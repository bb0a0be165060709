/**
 * Holds one on/off flag in a static field, shared process-wide.
 */
public class RuntimeFlags {
    public static boolean active;
}
