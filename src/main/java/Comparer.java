/**
 * Ordering callback for ArraySorter: a negative result means first sorts before second.
 */
public interface Comparer {
    int compare(Object first, Object second);
}
