/*
 * Runs one of seven jobs picked by an integer kind, most of them timed or deferred connection and
 * UI steps. They cover failing an IPC bind that took too long, connecting a client, resetting
 * settings, syncing chats, and showing an error or content state on presenters. The last is a
 * recording timer that updates its display once a second. That timer posts this same instance back
 * to its controller's handler, so it repeats until the controller is no longer recording.
 */
package ipc;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.instabug.library.R;
import com.instabug.library.util.TimeUtils;

import java.io.File;
import java.lang.ref.Reference;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import analytics.tasks.CallbackHandler;
import app.anr2.AnrReporter;
import chatconfig.ChatSettings;
import chatdata.ChatPreferences;
import chatdata.ChatsRepository;
import chats.ChatSyncCallback;
import chats.ChatSyncController;
import featurerequest.comment.AddCommentPresenter;
import featurerequest.comment.CommentView;
import com.instabug.library.core.eventbus.EventBus;
import events.EventBuses;
import features.FeaturesPresenter;
import features.FeaturesView;
import functions.Callback;
import network.NetworkState;
import app.audio.MuteController;
import screenrecord.RecordingEvent;
import screenrecord.RecordingOutput;
import screenrecord.ScreenRecordingSession;
import com.instabug.library.util.InstabugSDKLogger;
import settings.Settings;
import app.signin.ClientConnection;
import sync.ChatSyncService;
import uiutils.AccessibilityUtils;

public final class TimerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * kind selects the branch: 0 to 5 are listed cases and every other value runs the recording
     * timer.
     */
    public TimerRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Starts null, so the recording event carries no URI when the session has no output file.
        Uri uri = null;
        switch (i) {
            case 0:
                {
                    ThreadMonitor threadMonitor = (ThreadMonitor) target;
                    synchronized (threadMonitor) {
                        // Only a monitor still in state 1 fails. Once ServiceRunnable has moved it
                        // to state 2, this timeout does nothing.
                        if (threadMonitor.state == 1) {
                            threadMonitor.fail(1, "Timed out while binding");
                        }
                    }
                    return;
                }
            case 1:
                ((ClientConnection) target).connect();
                return;
            case 2:
                {
                    ((com.instabug.bug.b_2) target).b.getClass();
                    AnrReporter.getInstance().getClass();
                    Settings.reset();
                    ((com.instabug.bug.b_2) target).b.a = null;
                    ((com.instabug.bug.b_2) target).b.getClass();
                    // After Settings.reset, the sync flag is turned off only when a
                    // ChatSyncController instance exists.
                    if (ChatSyncController.getInstance() != null) {
                        ChatSyncController.getInstance().setSyncing(false);
                    }
                    return;
                }
            case 3:
                {
                    Object current;
                    Object original = current = target;
                    ChatSyncController.ControllerRef controllerRef = (ChatSyncController.ControllerRef) current;
                    Reference contextRef = controllerRef.contextRef;
                    // The context sits behind a reference. If it is absent or cleared, no sync
                    // runs and the controller's callback gets the current ChatSettings instead,
                    // with any exception logged.
                    if (contextRef != null && contextRef.get() != null) {
                        ChatSyncController controller = controllerRef.this$0;
                        Context context = (Context) controllerRef.contextRef.get();
                        Callback callback = controllerRef.this$0.callback;
                        controller.getClass();
                        if (NetworkState.isOnline()) {
                            try {
                                // Keeps the JSONException handler below reachable.
                                if (false) {
                                    throw (JSONException) null;
                                }
                                // syncing is set before the request starts. A JSONException while
                                // preparing it goes to handleSyncFailure with the same callback.
                                controller.syncing = true;
                                ChatsRepository.getInstance().getClass();
                                // The pending chats are read before the sync call and passed into
                                // its ChatSyncCallback along with the controller, context and
                                // callback.
                                List pendingChats = ChatsRepository.getPendingChats();
                                ChatSyncService syncService = ChatSyncService.getInstance();
                                long lastSyncTime = ChatPreferences.getLastSyncTime();
                                int syncInterval = ChatPreferences.getSyncInterval();
                                ChatsRepository.getInstance().getClass();
                                syncService.syncChats(lastSyncTime, syncInterval, ChatsRepository.getPendingMessages(),
                                        new ChatSyncCallback(controller, context, callback, pendingChats));
                            } catch (JSONException e) {
                                controller.handleSyncFailure(callback);
                            }
                        } else {
                            // Offline, no sync is tried and the callback is answered at once with
                            // the current ChatSettings.
                            InstabugSDKLogger.v("IBG-BR", "Can't sync chats because device is offline");
                            try {
                                callback.accept(ChatSettings.current());
                            } catch (Exception e) {
                                androidx.compose.material3.b_2.h(e, new StringBuilder("Syncing chats got error: "),
                                        "IBG-BR");
                            }
                        }
                    } else {
                        try {
                            ((ChatSyncController.ControllerRef) original).this$0.callback.accept(ChatSettings.current());
                        } catch (Exception e) {
                            androidx.compose.material3.b_2.h(e, new StringBuilder("Exception was occurred,"), "IBG-BR");
                        }
                    }
                    return;
                }
            case 4:
                {
                    AddCommentPresenter presenter = (AddCommentPresenter) target;
                    CommentView view = presenter.view;
                    // With no view nothing happens. Otherwise progress is hidden before the error
                    // is shown.
                    if (view != null) {
                        view.hideProgress();
                        presenter.view.showError();
                    }
                    return;
                }
            case 5:
                {
                    CallbackHandler handler = (CallbackHandler) target;
                    // The view is read from the handler's delegate, cast to FeaturesPresenter, and
                    // a null view skips both calls.
                    FeaturesView featuresView = ((FeaturesPresenter) handler.delegate).view;
                    if (featuresView != null) {
                        featuresView.hideLoading();
                        ((FeaturesPresenter) handler.delegate).view.showContent();
                    }
                    return;
                }
            default:
                {
                    MuteController controller = (MuteController) target;
                    // Once recording is false, this branch neither updates nor reposts itself,
                    // which ends the timer.
                    if (controller.recording) {
                        long startTime = controller.startTime;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (controller.timerView != null) {
                            // elapsed is split into hours, minutes and seconds, and hours are
                            // shown only when non-zero. For example, 3725000 ms gives 1, 2 and 5,
                            // shown as "01:02:05", while 65000 ms gives "01:05".
                            int hours = (int) (elapsed / 3600000L);
                            int minutes = (int) (elapsed % 3600000L / 60000L);
                            int seconds = (int) (elapsed % 60000L / 1000L);
                            String time = hours > 0
                                    ? String.format(Locale.getDefault(), "%02d:%02d:%02d", Integer.valueOf(hours),
                                    Integer.valueOf(minutes), Integer.valueOf(seconds))
                                    : String.format(Locale.getDefault(), "%02d:%02d", Integer.valueOf(minutes),
                                    Integer.valueOf(seconds));
                            controller.timerView.setTime(time, true);
                            // Announcements need accessibility enabled and a whole-second count
                            // that is a non-zero multiple of ten. The announced value is
                            // recomputed from the current time.
                            if (AccessibilityUtils.isEnabled()) {
                                int millisToSeconds = TimeUtils.millisToSeconds(elapsed);
                                // Announce the duration every ten seconds.
                                if (millisToSeconds != 0 && millisToSeconds % 10 == 0 && controller.timerView != null) {
                                    long start = controller.startTime;
                                    long elapsedSeconds = TimeUtils.millisToSeconds(System.currentTimeMillis() - start);
                                    View view = controller.timerView;
                                    AccessibilityUtils.announce(view == null ? ""
                                            : view.getContext().getResources()
                                            .getString(R.string.ibg_screen_recording_duration_for_accessibility,
                                            Long.valueOf(elapsedSeconds)));
                                }
                            }
                        }
                        // Past 30000 ms, an active session posts a RecordingEvent with the
                        // recorded seconds and the file URI, which is null when there is no output
                        // file. It then stops the session.
                        if (elapsed > 30000L) {
                            MuteController.Recorder listener = controller.listener;
                            long start = controller.startTime;
                            int recordedSeconds = TimeUtils.millisToSeconds(System.currentTimeMillis() - start);
                            ScreenRecordingSession session = (ScreenRecordingSession) listener;
                            if (session.active) {
                                EventBus bus = EventBuses.screenRecordingBus();
                                RecordingOutput output = session.output;
                                if (output != null) {
                                    File file = output.file;
                                    if (file != null) {
                                        uri = Uri.fromFile(file);
                                    }
                                }
                                bus.post(new RecordingEvent(uri, recordedSeconds));
                                session.stop();
                            }
                        }
                        // Reposts this same runnable one second later on every tick while
                        // recording, including the tick that stopped an over-long session.
                        controller.handler.postDelayed(this, 1000L);
                    }
                    return;
                }
        }
    }
}
