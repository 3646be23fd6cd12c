/*
 * Runs one of several unrelated actions chosen by kind, and each action casts target to the type
 * it needs. Kind 0 reports a connection error to a sign-in client's callbacks. Kind 1 adjusts a
 * reporting fragment. Kind 2 uploads a push token if it is not marked as sent. Any other kind
 * calls y on a survey fragment's view pager. The constructor only stores both values, so a target
 * of the wrong type fails with a ClassCastException when run is called, not at construction.
 */
package app.signin;

import app.analytics.tasks.RequestCallback;
import background.tasks.PushTokenService;
import app.chats.ChatSyncer;
import app.instabug.core.SdkHelper;
import app.network.BugRequest;
import app.network.RequestParameter;
import app.session.SessionManager;
import app.survey.step.BaseSurveyFragment;
import app.common.ConnectionResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.instabug.bug.R;
import com.instabug.library.ui.custom.InstabugViewPager;
import prefs.SafeSharedPreferences;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The callbacks must be a ClientCallbacks for the cast below to succeed, and the
                // reported error is a new ConnectionResult built with code 4.
                SignInCallbacks callbacks = ((SignInClient) target).callbacks;
                ((ClientCallbacks) callbacks).reportError(new ConnectionResult(4));
                return;
            }
            case 1: {
                com.instabug.bug.view.reporting.a_2 reportingFragment = (com.instabug.bug.view.reporting.a_2) target;
                int addAttachmentId = R.id.instabug_add_attachment;
                int unused = com.instabug.bug.view.reporting.a_2.F;
                // Hides what a0 returns for the add-attachment id with View.GONE (8), and does so
                // only when a0 returns non-null for that id.
                if (reportingFragment.a0(addAttachmentId) != null) {
                    reportingFragment.a0(addAttachmentId).setVisibility(8);
                }

                BottomSheetBehavior bottomSheetBehavior = reportingFragment.r;
                // The bottom sheet behavior may be absent, in which case only the attachment step
                // above takes effect.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.C(3);
                }
                return;
            }
            case 2: {
                ((PushTokenService) target).getClass();
                boolean tokenSent = false;
                // The sent flag stays false when the session store or its preferences are missing,
                // so a missing store leads to an upload attempt.
                if (SessionManager.getSessionStore() != null) {
                    SafeSharedPreferences preferences = SessionManager.getSessionStore().preferences;
                    if (preferences != null) {
                        tokenSent = preferences.getBoolean("ibc_is_push_notification_token_sent", false);
                    }
                }

                if (!tokenSent) {
                    String token = SdkHelper.getPushNotificationToken();
                    ChatSyncer chatSyncer = ChatSyncer.getInstance();
                    com.google.android.gms.internal.measurement.s0_2 callback = new com.google.android.gms.internal.measurement.s0_2(4,
                            0);
                    // The request runs on the calling thread while holding the chat syncer's
                    // monitor, so concurrent runs against the same syncer are serialized. A null
                    // token skips the request but still takes the lock.
                    synchronized (chatSyncer) {
                        if (token != null) {
                            BugRequest.Builder builder = new BugRequest.Builder();
                            builder.endpoint = "/push_token";
                            builder.method = "POST";
                            builder.addParameter(new RequestParameter<>("push_token", token));
                            BugRequest request = builder.build();
                            chatSyncer.networkManager.doRequestOnSameThread(1, request, new RequestCallback(2, callback, 0));
                        }
                    }
                }
                return;
            }
            // Every kind other than 0, 1 and 2 lands here, so the target must then be a
            // BaseSurveyFragment; a null view pager makes this a no-op.
            default: {
                InstabugViewPager viewPager = ((BaseSurveyFragment) target).viewPager;
                if (viewPager != null) {
                    viewPager.y();
                }
                return;
            }
        }
    }
}
