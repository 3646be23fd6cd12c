package app.features;

import util.PriorityProvider;

// Maps the provider's ordinals to switch case labels.
public abstract class SwitchMapping {
    /**
     * Sized by the provider's value count, so every ordinal has a slot; unmapped ordinals stay 0
     * and fall to a switch default.
     */
    public static final int[] mapping = new int[PriorityProvider.values(4).length];

    static {
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
