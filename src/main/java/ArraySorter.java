/**
 * Sorts object arrays in place with a recursive quicksort that takes a random pivot from one
 * static FixedPointRandom shared by all calls, comparing through a Comparer. sort(Object[],
 * Comparer) partitions the whole array and then hands each side to sortRange, which repeats the
 * same partition on a sub-range. int and double arrays are boxed, sorted by the same routine with
 * IntComparer or DoubleComparer, and copied back.
 */
public class ArraySorter {
    private static FixedPointRandom generator = new FixedPointRandom();

    public static void sort(Object[] array, Comparer comparer) {
        int guard = CharTypes.guard;
        int start = 0;
        int end = array.length - 1;
        if (start >= end) {
            return;
        } else {
            // Moves a randomly chosen element to start to act as pivot; pickPivot returns an index
            // in start..end-1, so the last slot is never chosen.
            swap(array, start, pickPivot(start, end));
            // last marks the end of the block of elements smaller than the pivot; each smaller
            // element found is swapped to just after that block.
            int last = start;

            for(int index = start + 1; index <= end; ++index) {
                if (comparer.compare(array[index], array[start]) < 0) {
                    ++last;
                    swap(array, last, index);
                }

                if (guard != 0) {
                    break;
                }
            }

            // Puts the pivot between the two blocks: with [3,1,4,2] and pivot 3 the array becomes
            // [2,1,3,4], and recursion covers indices 0..1 and 3..3.
            swap(array, start, last);
            sortRange(array, start, last - 1, comparer);
            sortRange(array, last + 1, end, comparer);
        }
    }

    public static void sortRange(Object[] array, int start, int end, Comparer comparer) {
        int guard = CharTypes.guard;
        // Ranges of zero or one element, including start > end from an empty side, end the
        // recursion.
        if (start >= end) {
            return;
        } else {
            swap(array, start, pickPivot(start, end));
            int last = start;

            for(int index = start + 1; index <= end; ++index) {
                if (comparer.compare(array[index], array[start]) < 0) {
                    ++last;
                    swap(array, last, index);
                }

                if (guard != 0) {
                    break;
                }
            }

            swap(array, start, last);
            sortRange(array, start, last - 1, comparer);
            sortRange(array, last + 1, end, comparer);
        }
    }

    private static void swap(Object[] array, int a, int b) {
        Object temp = array[a];
        array[a] = array[b];
        array[b] = temp;
    }

    private static int pickPivot(int start, int end) {
        // Scales a unit fraction by end - start and truncates, giving an offset in 0..end-start-1.
        return start + generator.nextInt(end - start);
    }

    public static void sort(int[] array) {
        int guard = CharTypes.guard;
        Integer[] boxed = new Integer[array.length];

        for(int index = 0; index < boxed.length; ++index) {
            boxed[index] = array[index];
            if (guard != 0) {
                break;
            }
        }

        // Boxing is needed because Comparer works on Objects.
        sort(boxed, new IntComparer());

        for(int index = 0; index < array.length; ++index) {
            // Auto-unboxing copies the sorted values back, so the caller's own array ends up
            // sorted.
            array[index] = boxed[index];
            if (guard != 0) {
                break;
            }
        }

        if (Config.toggleFlag) {
            ++guard;
            CharTypes.guard = guard;
        }

    }

    public static void sort(double[] array) {
        int guard = CharTypes.guard;
        Double[] boxed = new Double[array.length];

        for(int index = 0; index < boxed.length; ++index) {
            boxed[index] = array[index];
            if (guard != 0) {
                Config.toggleFlag = !Config.toggleFlag;
                break;
            }
        }

        sort(boxed, new DoubleComparer());

        for(int index = 0; index < array.length; ++index) {
            array[index] = boxed[index];
            if (guard != 0) {
                break;
            }
        }

    }
}
