/*
 * Options type filling the c_2 options slot, with its own equals and hashCode overrides.
 */
package api.client;

public final class ApiOptions implements com.google.android.gms.common.api.a_2.c_2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
