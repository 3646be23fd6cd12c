/*
 * Builds the array of int codes 1 to count that stand for an enum's constants.
 */
package util;

/**
 * Values of the enums the compiler turned into plain ints: the codes of an enum of {@code count}
 * constants are 1 to {@code count}, in declaration order (0 stands for null). Switch maps size
 * their tables by the length of this array, so every code has a slot.
 */
public final class PriorityProvider {

    private PriorityProvider() {
    }

    /**
     * Returns a new array holding the codes 1 to {@code count} of an enum of {@code count} constants.
     */
    public static int[] values(int count) {
        // For a count of 3 the result is {1, 2, 3}; a count of 0 gives an empty array, and a
        // negative count throws NegativeArraySizeException.
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
