package q20;

import java.io.Serializable;

/**
 * Boxed value of any object type.
 */
public final class h0_2<T> implements Serializable {
    /**
     * Prints "null" until a value is set, because String.valueOf handles null.
     */
    public T b;

    @Override
    public final String toString() {
        return String.valueOf(b);
    }
}
