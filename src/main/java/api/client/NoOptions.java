/*
 * Stateless options value shared through DEFAULT. Equality checks identity and type, then runs a
 * fixed chain of Objects.a calls on null arguments, and the hash never varies between instances.
 */
package api.client;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class NoOptions implements com.google.android.gms.common.api.a_2.c_2 {
    /**
     * The class has no instance fields, so callers can reuse this shared instance instead of
     * constructing new ones.
     */
    public static final NoOptions DEFAULT = new NoOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        // Every argument is a null literal, so the result depends on no field of either object.
        return Objects.a((Object) null, (Object) null) && Objects.a((Object) null, (Object) null) && Objects.a((Object) null, (Object) null) && Objects.a((Object) null, (Object) null) && Objects.a((Object) null, (Object) null);
    }

    @Override
    public final int hashCode() {
        // The array holds only constants, so every instance returns the same hash, in line with
        // equals ignoring instance state.
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
