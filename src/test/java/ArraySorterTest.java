/*
 * Checks that ArraySorter sorts int arrays, double arrays and comparer-ordered object arrays
 * ascending in place, keeping duplicates. It also checks that empty and one-element arrays stay as
 * they are.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ArraySorterTest {
    @Test
    public void sortsIntsDoublesAndObjects() {
        int[] ints = {5, -3, 9, 0, 5, -3, 12};
        ArraySorter.sort(ints);
        assertArrayEquals(new int[] {-3, -3, 0, 5, 5, 9, 12}, ints);

        double[] doubles = {2.5, -1.0, 2.5, 0.0, -7.25};
        ArraySorter.sort(doubles);
        // A delta of 0 demands exact equality for each double.
        assertArrayEquals(new double[] {-7.25, -1.0, 0.0, 2.5, 2.5}, doubles, 0);

        Object[] objects = {4, 1, 4, -2};
        // The objects are boxed Integers, so the comparer must order them by value.
        ArraySorter.sort(objects, new IntComparer());
        assertArrayEquals(new Object[] {-2, 1, 4, 4}, objects);
    }

    @Test
    public void emptyAndSingleArrays() {
        int[] empty = {};
        ArraySorter.sort(empty);
        assertArrayEquals(new int[0], empty);
        double[] single = {3.5};
        ArraySorter.sort(single);
        assertArrayEquals(new double[] {3.5}, single, 0);
    }
}
