/*
 * Pairs a connection result with an error code. The result is checked for null at construction,
 * while the code is stored without any range check.
 */
package app.signin;

import app.common.ConnectionResult;
import app.signin.internal.Preconditions;

public final class ConnectionResultHolder {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionResultHolder(ConnectionResult connectionResult, int errorCode) {
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }
}
