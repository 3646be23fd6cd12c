package q20;

import java.io.Serializable;

/**
 * Boxed value of type Int.
 */
public final class f0_2 implements Serializable {

    /**
     * The default 0 prints "0". The field is mutable through shared references.
     */
    public int b;

    @Override
    public final String toString() {
        return String.valueOf(this.b);
    }
}
