/**
 * Fixes equals so that any AtomSource matches when its atom passes the subclass's matchesAtom
 * test; subclasses supply only that test and hashCode.
 */
public abstract class SymbolicAtom extends Atom {
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof AtomSource && this.matchesAtom(((AtomSource)other).asAtom());
        }
    }

    abstract boolean matchesAtom(Atom other);

    public abstract int hashCode();
}
