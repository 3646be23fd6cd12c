/*
 * Runs one of three deferred jobs chosen by mode, casting target and payload back to that job's
 * types. Mode 0 turns a Bundle that describes a conditional user property into a
 * ConditionalProperty and hands it to the event store. Mode 1 sends an AppMetadata's consent
 * settings to the connected measurement service. Any other mode shows an Announcement in the
 * current activity and records a show event on it. Modes 0 and 1 only log and return when
 * measurement is disabled or no service is connected.
 */
package analytics.tasks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import announcement.Announcement;
import app.core4.ReportState;
import app.core4.SurveyEvent;
import app.fragment.TraceSettings;
import com.instabug.library.util.TimeUtils;
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity;
import common.Checks;
import com.instabug.library.util.InstabugSDKLogger;
import manager.AnnouncementManager;
import surveys.AfterShowingSurveyRunnable;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                EventManager manager = (EventManager) this.target;
                Bundle bundle = (Bundle) this.payload;
                // The thread and readiness checks come before the bundle is read, so this must run
                // on the worker after the manager is ready.
                manager.checkOnWorkerThread();
                manager.checkReady();
                Checks.checkNotNull(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // name and origin must be non-empty and value present, since all three go into the
                // UserProperty below.
                Checks.checkNotEmpty(name);
                Checks.checkNotEmpty(origin);
                Checks.checkNotNull(bundle.get("value"));
                ServiceRegistry registry = manager.registry;
                // When measurement is disabled, the property is dropped with only a verbose log;
                // nothing is queued for later.
                if (!registry.isEnabled()) {
                    Logger2 logger = registry.logger;
                    ServiceRegistry.checkInitialized(logger);
                    logger.verbose.log("Conditional property not set since app measurement is disabled");
                    return;
                } else {
                    // Bundle.getLong returns 0 for a missing key, so an absent triggered_timestamp
                    // yields 0.
                    UserProperty property = new UserProperty(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                    LoggedEvent triggeredEvent;
                    LoggedEvent timedOutEvent;
                    LoggedEvent expiredEvent;
                    ParamValidator triggeredValidator;
                    ParamValidator timedOutValidator;
                    ParamValidator expiredValidator;
                    // All three events are built the same way, from a name key and a params key
                    // plus the shared origin, time 0 and true. If any createEvent throws
                    // IllegalArgumentException, the whole property is dropped without a log and
                    // nothing is sent.
                    try {
                        triggeredValidator = registry.validator;
                        ServiceRegistry.checkCreated(triggeredValidator);
                        bundle.getString("app_id");
                        triggeredEvent = triggeredValidator.createEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                        timedOutValidator = registry.validator;
                        ServiceRegistry.checkCreated(timedOutValidator);
                        bundle.getString("app_id");
                        timedOutEvent = timedOutValidator.createEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                        expiredValidator = registry.validator;
                        ServiceRegistry.checkCreated(expiredValidator);
                        bundle.getString("app_id");
                        expiredEvent = expiredValidator.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    // The argument order pairs trigger_event_name with timedOutEvent and
                    // trigger_timeout, then triggeredEvent with time_to_live, and expiredEvent
                    // comes last. Missing timestamps and durations read as 0.
                    ConditionalProperty conditional = new ConditionalProperty(bundle.getString("app_id"), origin, property, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                    registry.eventStore().sendConditionalProperty(conditional);
                    return;
                }
            }
            case 1: {
                Object metadata = this.payload;
                EventStore store = (EventStore) this.target;
                MeasurementService service = store.service;
                // Without a connected service, the consent settings are logged as failed and not
                // retried.
                if (service == null) {
                    Logger2 logger = store.registry.logger;
                    ServiceRegistry.checkInitialized(logger);
                    logger.error.log("Failed to send consent settings to service");
                } else {
                    try {
                        Checks.checkNotNull((AppMetadata) metadata);
                        service.sendConsentSettings((AppMetadata) metadata);
                        // afterServiceCall runs only after a successful send; a RemoteException
                        // skips it and is only logged.
                        store.afterServiceCall();
                    } catch (RemoteException e) {
                        Logger2 logger = store.registry.logger;
                        ServiceRegistry.checkInitialized(logger);
                        logger.error.logWithValue("Failed to send consent settings to the service", e);
                    }
                }
                return;
            }
            default:
                Announcement announcement = (Announcement) this.payload;
                // An announcement that is not showable is logged by id and skipped before any UI
                // work.
                if (!announcement.isShowable()) {
                    StringBuilder message = new StringBuilder();
                    message.append("this announcement ");
                    message.append(((Announcement) this.payload).id);
                    message.append(" is answered and outdated");
                    InstabugSDKLogger.v("IBG-Surveys", message.toString());
                    return;
                }

                Activity activity = TraceSettings.instance.currentActivity();
                // Nothing is shown without a current activity to launch the announcement screen
                // from.
                if (activity == null || com.instabug.survey.c_2.f() == null) {
                    return;
                }

                com.instabug.survey.c_2.f().j();

                // The runnable is posted to the main thread; if posting throws, the error is
                // logged and the announcement is still shown.
                try {
                    (new Handler(Looper.getMainLooper())).post(new AfterShowingSurveyRunnable());
                } catch (Exception e) {
                    InstabugSDKLogger.e("IBG-Surveys", "AfterShowingSurveyRunnable has been failed to run.", e);
                }

                Announcement shown = (Announcement) this.payload;
                shown.getClass();
                // lastUpdated and the event time are read separately, both in seconds.
                long now = TimeUtils.currentTimeSeconds();
                shown.state.lastUpdated = now;
                long eventTime = TimeUtils.currentTimeSeconds();
                ReportState state = shown.state;
                // the counter is advanced first and the event carries the new value
                state.startIndex = state.startIndex + 1;
                // With startIndex at 2, both the stored counter and this SHOW event get 3, and the
                // event is appended to the state's buffer.
                SurveyEvent event = new SurveyEvent(SurveyEvent.Type.SHOW, eventTime, state.startIndex);
                state.buffer.events.add(event);
                ((AnnouncementManager) this.target).getClass();
                Intent intent = new Intent(activity, AnnouncementActivity.class);
                intent.putExtra("announcement", (Announcement) this.payload);
                activity.startActivity(intent);
                return;
        }
    }
}
