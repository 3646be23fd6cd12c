/*
 * Request that expects no data back: it succeeds with null only when the reply carries a true
 * "ack" flag, and fails otherwise.
 */
package ipc;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzq;

public final class OneWayRequest extends Request<Void> {
    public OneWayRequest(int i, Bundle bundle) {
        super(i, 2, bundle);
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            complete(null);
        } else {
            fail(new zzq("Invalid response to one way request", null));
        }
    }
}
