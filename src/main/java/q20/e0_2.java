package q20;

import java.io.Serializable;

/**
 * Boxed value of type Float.
 */
public final class e0_2 implements Serializable {

    /**
     * The default 0.0 prints "0.0". The field is mutable through shared references.
     */
    public float b;

    @Override
    public final String toString() {
        return String.valueOf(this.b);
    }
}
