/*
 * Declares a client contract, extending e_2, that adds a tc.f_2 callback setter and a reset call.
 */
package api.client;

public interface ApiClient extends com.google.android.gms.common.api.a_2.e_2 {
    void setCallback(tc.f_2 callback);

    void reset();
}
