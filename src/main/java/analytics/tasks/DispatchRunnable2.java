/*
 * Runs one of several unrelated deferred actions, chosen by an integer code. The constructor
 * captures a target, an action code and an optional argument. run() casts the target and argument
 * to the types its branch expects, so a code paired with the wrong target fails with a
 * ClassCastException. Codes 0 to 4 handle app metadata registration, session-id lookup, task
 * success delivery, image binding in a message list and a bitmap utility call. Every other code
 * tries to show the survey held by a survey activity.
 */
package analytics.tasks;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.instabug.library.util.InstabugSDKLogger;
import com.google.android.gms.internal.measurement.id_2;
import com.google.android.gms.internal.measurement.jd_2;
import com.instabug.library.util.BitmapUtils;
import com.instabug.survey.R;
import app.dispatch.ImageMessageHolder;
import app.dispatch.MessageListAdapter;
import mq.CacheFileEntry;
import app.instabug.core.SdkHelper;
import app.fragment.TaskCallback;
import survey.SurveyUtils;
import ts.Survey;
import app.tasks2.Task;
import app.tasks2.TaskSuccessListener;
import ws.SurveyManager;
import ws.SurveyPrefs;
import xs.SurveyActivity;
import xs.SurveyPresenter;

public final class DispatchRunnable2 implements Runnable {

    public final Object target;
    /**
     * Selects the branch in run(). Values 0 to 4 each have their own branch, and any other value
     * falls to the survey branch.
     */
    public final int action;
    public final Object argument;

    public DispatchRunnable2(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Code 0 drains the analytics core first and only then registers the app metadata
                // passed as argument.
                ConfigManager configManager = (ConfigManager) this.target;
                configManager.analytics.drain();
                configManager.analytics.registerAppMetadata((AppMetadata) this.argument);
                return;
            case 1:
                // Code 1 resolves the current session id and delivers it to the receiver passed as
                // argument. l stays null unless four things hold: the flag is on, analytics
                // storage consent is granted, the session is not expired at the current wall-clock
                // time, and the supplier returns a non-zero id.
                EventManager eventManager = (EventManager) this.target;
                ActivityTracker activityTracker = eventManager.services.activityTracker;
                ServiceRegistry.checkComponent(activityTracker);
                ((jd_2) id_2.c.b.x()).x();
                boolean enabled = activityTracker.services.config.isEnabled(null, ConfigConstants.GET_SESSION_ID_FLAG);
                ServiceRegistry serviceRegistry = activityTracker.services;
                Long l = null;
                if (enabled) {
                    AppContext appContext = serviceRegistry.appContext;
                    ServiceRegistry.checkInitialized(appContext);
                    if (appContext.getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AppContext appContext2 = serviceRegistry.appContext;
                        ServiceRegistry.checkInitialized(appContext2);
                        serviceRegistry.clock.getClass();
                        if (!appContext2.isSessionExpired(System.currentTimeMillis())) {
                            AppContext appContext3 = serviceRegistry.appContext;
                            ServiceRegistry.checkInitialized(appContext3);
                            // A zero id counts as no session, so the receiver takes the null path
                            // below rather than getting 0.
                            if (appContext3.sessionIdSupplier.get() != 0L) {
                                AppContext appContext4 = serviceRegistry.appContext;
                                ServiceRegistry.checkInitialized(appContext4);
                                l = appContext4.sessionIdSupplier.get();
                            }
                        }
                    } else {
                        Logger2 logger2 = serviceRegistry.logger;
                        ServiceRegistry.checkLogger(logger2);
                        logger2.debugLog.log("Analytics storage consent denied; will not get session id");
                    }
                } else {
                    Logger2 logger22 = serviceRegistry.logger;
                    ServiceRegistry.checkLogger(logger22);
                    logger22.debugLog.log("getSessionId has been disabled.");
                }
                Object obj = this.argument;
                // With an id, the parameter validator sends it as a long. Without one, the
                // receiver is called with null directly.
                if (l != null) {
                    ParamValidator paramValidator = eventManager.services.paramValidator;
                    ServiceRegistry.checkInitialized(paramValidator);
                    paramValidator.sendLong((com.google.android.gms.internal.measurement.b1_2) obj, l);
                    return;
                }
                try {
                    // Keeps the RemoteException handler below valid for the compiler.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((com.google.android.gms.internal.measurement.b1_2) obj).p(null);
                    return;
                } catch (RemoteException e2) {
                    Logger2 logger24 = eventManager.services.logger;
                    ServiceRegistry.checkLogger(logger24);
                    logger24.errorLog.logValue("getSessionId failed with exception", e2);
                    return;
                }
            case 2:
                // Code 2 checks and calls the listener while holding the listener's lock, so a
                // concurrent change to the listener cannot slip between the null check and the
                // call. A null listener means the task result is dropped.
                synchronized (((TaskSuccessListener) this.target).lock) {
                    if (((TaskSuccessListener) this.target).listener != null) {
                        ((TaskSuccessListener) this.target).listener.onSuccess(((Task) this.argument).getResult());
                    }
                }
                return;
            case 3:
                ((ImageMessageHolder) ((TaskCallback) this.target).target).imageView.setImageBitmap((Bitmap) this.argument);
                ImageMessageHolder holder = (ImageMessageHolder) ((TaskCallback) this.target).target;
                if (holder.scrollToEnd) {
                    MessageListAdapter messageListAdapter = holder.adapter;
                    if (messageListAdapter.enabled) {
                        messageListAdapter.listView.setSelection(messageListAdapter.getCount() - 1);
                        ((ImageMessageHolder) ((TaskCallback) this.target).target).adapter.enabled = false;
                    }
                }
                return;
            case 4:
                // Code 4 passes the cache entry, together with the value stored on the target, to
                // the bitmap utility.
                BitmapUtils.c((CacheFileEntry) this.argument, ((com.instabug.library.util.d_2) this.target).a);
                return;
            default:
                // The default branch shows the survey only when the configured count exceeds one.
                // With a count of 0 or 1, an error is logged and the activity is finished below.
                int count = SdkHelper.getConfiguredValue();
                Object obj2 = this.target;
                if (count <= 1) {
                    InstabugSDKLogger.e("IBG-Surveys", "Survey Error: StartedActivitiesCount <= 1");
                } else {
                    try {
                        if (!((SurveyActivity) obj2).isFinishing()) {
                            SurveyActivity activity = (SurveyActivity) obj2;
                            // An activity that is not ready is finished. A ready one shows the
                            // survey, with fly-in and fly-out animations, only when no Bundle was
                            // passed and a survey is set. Otherwise it returns and leaves the
                            // activity open. An activity that is already finishing is left alone.
                            if (activity.ready) {
                                if ((Bundle) this.argument == null) {
                                    int mode = SurveyActivity.mode;
                                    if (activity.presenter != null) {
                                        ((SurveyPresenter) ((SurveyActivity) obj2).presenter).getClass();
                                        int value = SurveyPrefs.value;
                                        SurveyManager.getInstance().getClass();
                                    }
                                    Survey survey = ((SurveyActivity) obj2).survey;
                                    if (survey != null) {
                                        SurveyUtils.showSurvey(((SurveyActivity) obj2).getSupportFragmentManager(), survey, R.anim.instabug_anim_flyin_from_bottom, R.anim.instabug_anim_flyout_to_bottom);
                                        return;
                                    }
                                }
                                return;
                            }
                            activity.finish();
                        }
                        return;
                    } catch (Exception e3) {
                        // Any exception while showing is logged with its message, and control then
                        // falls through to finish the activity.
                        androidx.compose.material3.b_2.h(e3, new StringBuilder("Survey has not been shown due to this error: "), "IBG-Surveys");
                    }
                }
                ((SurveyActivity) obj2).finish();
                return;
        }
    }
}
