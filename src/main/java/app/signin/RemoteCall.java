/*
 * A call run against a client with a result holder; ExecuteApiCall passes it a task completion
 * source.
 */
package app.signin;

public interface RemoteCall<T, U> {
    void invoke(com.google.android.gms.common.api.a_2.e_2 client, Object result);
}
