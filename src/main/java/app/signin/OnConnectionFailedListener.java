/*
 * Single-method listener that receives the ConnectionResult of a failed connection.
 */
package app.signin;

import app.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onFailure(ConnectionResult result);
}
