/*
 * Runs one of several unrelated completions chosen by kind, casting owner and payload to the types
 * that kind needs. Kind 0 finishes a sign-in by giving an account accessor and scopes to the
 * client callbacks or reporting an error, then disconnects. Kind 1 fetches feature flags into an
 * AtomicReference and wakes a waiting thread. Kind 2 passes a failed task's exception to a failure
 * listener. Kind 3 positions a mute controller's anchor view. Any other kind updates a survey
 * fragment's view pager.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import analytics.tasks.ConfigConstants;
import analytics.tasks.EventManager;
import app.audio.MuteController;
import app.common.ConnectionResult;
import app.common.api.SignInResponse;
import app.signin.internal.AccountAccessorProxy;
import app.signin.internal.IAccountAccessor;
import app.signin.internal.Preconditions;
import app.signin.internal.ResolveAccountResponse;
import app.survey.step.BaseSurveyFragment;
import app.tasks2.OnFailureListener;
import app.tasks2.Task;
import app.tasks2.TaskExceptionListener;
import app.ui.keyboard.KeyboardUtils;
import com.google.android.gms.common.api.Scope;
import com.instabug.library.ui.custom.InstabugViewPager;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ResultRunnable(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SignInClient signInClient = (SignInClient) owner;
                SignInResponse response = (SignInResponse) payload;
                ConnectionResult connectionResult = response.connectionResult;
                // An error code of 0 marks success here; any other code is reported unchanged to
                // the callbacks in the else branch below.
                if (connectionResult.errorCode == 0) {
                    ResolveAccountResponse accountResponse = response.resolveAccountResponse;
                    // A successful response must carry an account response; otherwise checkNotNull
                    // throws and the disconnect at the end of this case is skipped.
                    Preconditions.checkNotNull(accountResponse);
                    ConnectionResult accountResult = accountResponse.connectionResult;
                    if (accountResult.errorCode != 0) {
                        String resultText = String.valueOf(accountResult);
                        Exception trace = new Exception();
                        StringBuilder message = new StringBuilder();
                        message.append("Sign-in succeeded with resolve account failure: ");
                        message.append(resultText);
                        // The failure is logged through Log.wtf with a new exception for its stack
                        // trace, then reported like any other failure.
                        Log.wtf("SignInCoordinator", message.toString(), trace);
                        ((ClientCallbacks) signInClient.callbacks).reportError(accountResult);
                    } else {
                        SignInCallbacks callbacks = signInClient.callbacks;
                        IBinder binder = accountResponse.accountAccessorBinder;
                        IAccountAccessor accessor;
                        // A null binder yields a null accessor, which is treated as a failure
                        // below.
                        if (binder == null) {
                            accessor = null;
                        } else {
                            int descriptor = IAccountAccessor.Stub.DESCRIPTOR;
                            // queryLocalInterface returns the local object when the binder lives
                            // in this process; otherwise calls go over the binder through
                            // AccountAccessorProxy.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof IAccountAccessor) {
                                accessor = (IAccountAccessor) localInterface;
                            } else {
                                accessor = new AccountAccessorProxy(binder);
                            }
                        }

                        ClientCallbacks clientCallbacks = (ClientCallbacks) callbacks;
                        Set<Scope> scopes;
                        // The accessor and scopes are stored even when the callbacks are not
                        // connected, so they are kept for later. j is called now only if the
                        // callbacks are already connected.
                        if (accessor != null && (scopes = signInClient.scopes) != null) {
                            clientCallbacks.accountAccessor = accessor;
                            clientCallbacks.scopes = scopes;
                            if (clientCallbacks.connected) {
                                clientCallbacks.client.j(accessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            clientCallbacks.reportError(new ConnectionResult(4));
                        }
                    }
                } else {
                    ((ClientCallbacks) signInClient.callbacks).reportError(response.connectionResult);
                }

                // Reached after success and after both failure reports, so the sign-in manager is
                // disconnected whenever this case completes without throwing.
                signInClient.signInManager.disconnect();
                return;
            }
            case 1: {
                // The AtomicReference is both the result slot and the monitor. The notify in the
                // finally block wakes a thread waiting on it even if fetching the features throws.
                // That notify is legal only because this thread holds the monitor.
                synchronized (((AtomicReference) payload)) {
                    try {
                        AtomicReference reference = (AtomicReference) payload;
                        EventManager eventManager = (EventManager) owner;
                        reference.set(eventManager.core.dispatcher.getFeatures(eventManager.core.getSettings().getKey(), ConfigConstants.FEATURES_FLAG));
                    } finally {
                        ((Object) payload).notify();
                    }
                    return;
                }
            }
            case 2: {
                // The listener is read and invoked while holding the owner's lock, and a null
                // listener skips the call.
                synchronized (((TaskExceptionListener) owner).lock) {
                    OnFailureListener listener = ((TaskExceptionListener) owner).listener;
                    if (listener != null) {
                        Exception exception = ((Task) payload).getException();
                        // The task must have failed with a non-null exception; otherwise
                        // checkNotNull throws.
                        Preconditions.checkNotNull(exception);
                        listener.onFailure(exception);
                    }
                    return;
                }
            }
            case 3: {
                MuteController muteController = (MuteController) owner;
                // Skipped until both the anchor view and the reference layout params exist.
                if (muteController.anchorView != null && muteController.layoutParams != null) {
                    FrameLayout.LayoutParams date = (FrameLayout.LayoutParams) payload;
                    // Example: with a reference leftMargin of 300, an anchor 40 wide and a
                    // containerWidth of 1080, left is 260 and right is 780. With a reference
                    // height of 100, a containerHeight of 60, an anchor height of 20 and a
                    // topMargin of 50, top is (160/2 - 20)/2 + 50 = 80. Integer division truncates
                    // any odd halves.
                    date.leftMargin = muteController.layoutParams.leftMargin - muteController.anchorView.getWidth();
                    date.rightMargin = muteController.containerWidth - muteController.layoutParams.leftMargin;
                    date.topMargin = ((muteController.layoutParams.height + muteController.containerHeight) / 2 - muteController.anchorView.getHeight()) / 2 + muteController.layoutParams.topMargin;
                    // The payload params are changed in place and then set on the anchor view so
                    // they take effect.
                    muteController.anchorView.setLayoutParams(date);
                }
                return;
            }
            default: {
                BaseSurveyFragment fragment = (BaseSurveyFragment) owner;
                // The survey, the context and the view pager must all be present; otherwise
                // nothing happens.
                if (fragment.survey != null && fragment.getContext() != null && (InstabugViewPager) payload != null) {
                    if (KeyboardUtils.isKeyboardOpen(fragment.getContext())) {
                        // currentIndex must be a valid index into the survey steps. With the
                        // keyboard open, y is called only when the current step has non-empty
                        // text; with it closed, x is always called.
                        if (fragment.survey.steps.get(fragment.currentIndex).text != null && !TextUtils.isEmpty(fragment.survey.steps.get(fragment.currentIndex).text)) {
                            ((InstabugViewPager) payload).y();
                        }
                    } else {
                        ((InstabugViewPager) payload).x();
                    }
                }
                return;
            }
        }
    }
}
