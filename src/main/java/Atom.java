/**
 * Base for values that are their own atom: atom() returns the object itself, and subclasses supply
 * equality and hashing.
 */
public abstract class Atom extends Config implements AtomProvider {
    public static int count;

    public Atom atom() {
        return this;
    }

    public abstract int hashCode();

    public abstract boolean equals(Object other);
}
