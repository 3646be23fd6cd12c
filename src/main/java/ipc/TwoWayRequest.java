/*
 * Request that expects data back: it completes with the reply's "data" bundle, or an empty bundle
 * when that entry is missing, so the result is never null.
 */
package ipc;

import android.os.Bundle;

public final class TwoWayRequest extends Request<Bundle> {
    public TwoWayRequest(int i, Bundle bundle) {
        super(i, 1, bundle);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        Bundle data = bundle.getBundle("data");
        if (data == null) {
            data = Bundle.EMPTY;
        }
        complete(data);
    }
}
