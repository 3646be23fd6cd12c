package q20;

import java.io.Serializable;

/**
 * Boxed value of type Boolean.
 */
public final class d0_2 implements Serializable {

    /**
     * The default false prints "false". The field is mutable through shared references.
     */
    public boolean b;

    @Override
    public final String toString() {
        return String.valueOf(this.b);
    }
}
