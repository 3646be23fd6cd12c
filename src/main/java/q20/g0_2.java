package q20;

import java.io.Serializable;

/**
 * Boxed value of type Long.
 */
public final class g0_2 implements Serializable {

    /**
     * The default 0 prints "0". The field is mutable through shared references.
     */
    public long b;

    @Override
    public final String toString() {
        return String.valueOf(this.b);
    }
}
