/**
 * Gives every AtomSource value-based equality and hashing by delegating to its atom, so two
 * sources are equal when their atoms are equal, whatever their own classes.
 */
public abstract class Config implements AtomSource {
    public static boolean toggleFlag;

    public int hashCode() {
        return this.atom().hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AtomSource)) {
            return false;
        } else {
            AtomSource source = (AtomSource)other;
            return this.atom().equals(source.asAtom());
        }
    }

    public Atom asAtom() {
        return this.atom();
    }

    public abstract Atom atom();
}
