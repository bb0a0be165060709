/**
 * Supplies an Atom on request through its single method.
 */
public interface AtomProvider {
    Atom atom();
}
