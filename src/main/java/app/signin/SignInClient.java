/*
 * Sign-in client that routes events to its sign-in manager and its callbacks. e connects the
 * manager with this client, d disconnects it for any cause, and c forwards a failure to
 * ClientCallbacks.reportError. callbacks and signInManager are not set by the constructor, so both
 * must be assigned before any of these methods run.
 */
package app.signin;

import android.content.Context;
import android.os.Handler;

import app.common.ConnectionResult;
import app.common.api.ClientBase;
import app.handler.ApiHandler;
import app.signin.client.ClientFactory;
import app.signin.client.ClientFactories;
import app.signin.client.SignInManager;
import app.signin.internal.ClientSettings;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class SignInClient extends ClientBase implements com.google.android.gms.common.api.c_2.a_2,
        com.google.android.gms.common.api.c_2.b_2 {
    /**
     * Shared by every instance and set once in the static initializer from
     * ClientFactories.instance.
     */
    public static final ClientFactory defaultClientFactory;
    public SignInCallbacks callbacks;
    public final Context context;
    public final Handler handler;
    public final ClientFactory clientFactory;
    public final Set<Scope> scopes;
    public SignInManager signInManager;
    public final ClientSettings clientSettings;

    public SignInClient(Context context, ApiHandler handler, ClientSettings clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // Taken from the settings at construction; ResultRunnable gives these scopes to the
        // callbacks after sign-in.
        this.scopes = clientSettings.scopes;
        this.clientFactory = defaultClientFactory;
    }

    @Override
    public final void c(ConnectionResult connectionResult) {
        ((ClientCallbacks) this.callbacks).reportError(connectionResult);
    }

    @Override
    public final void d(int cause) {
        this.signInManager.disconnect();
    }

    @Override
    public final void e() {
        this.signInManager.connect(this);
    }

    static {
        Object factory = ClientFactories.instance;
        defaultClientFactory = (ClientFactory) factory;
    }
}
