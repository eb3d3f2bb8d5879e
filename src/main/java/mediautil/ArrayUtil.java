package mediautil;

import java.util.Arrays;

public final class ArrayUtil {
    // Index of the first element above value (inclusive: the last one equal to it), or the
    // insertion point; may be array.length.
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) return ~index;
        while (++index < array.length && array[index] == value) {}
        return inclusive ? index - 1 : index;
    }
}
