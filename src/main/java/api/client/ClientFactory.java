/*
 * Factory subclass of a_3, typed on tc.a_2 and ApiOptions. Its a method receives a Context, a
 * Looper, settings, options, connection callbacks and a failure listener, and returns an e_2, the
 * supertype that ApiClient extends.
 */
package api.client;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends com.google.android.gms.common.api.a_2.a_3<tc.a_2, ApiOptions> {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 a(Context context, Looper looper, xb.c_2 settings,
            com.google.android.gms.common.api.a_2.c_2 options,
            com.google.android.gms.common.api.c_2.a_2 connectionCallbacks,
            com.google.android.gms.common.api.c_2.b_2 connectionFailedListener) {
        throw null;
    }
}
