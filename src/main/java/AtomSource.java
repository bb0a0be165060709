/**
 * Turns the implementing object into an Atom through its single method.
 */
public interface AtomSource {
    Atom asAtom();
}
