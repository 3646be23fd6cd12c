/*
 * One callback class serving several unrelated flows, with kind choosing the behaviour and target
 * holding the object that flow needs. It covers message and crash attachment uploads (kinds 2 and
 * 5), survey fetch responses forwarded to a wrapped ResponseCallback, screen recording errors
 * (kind 7), bitmap delivery into an ImageViewHolder, and a capped, synchronized list of user step
 * records for the kind-0 singleton. Upload successes route through onSucceeded to
 * onUploadComplete, and failures of the other kinds route through onFailed to onError. The
 * enqueueSend methods hand work to IO-thread tasks, and getUserSteps turns the stored records into
 * UserStep objects.
 */
package app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import analytics.tasks.ConditionalPropsTask;
import analytics.tasks.DispatchRunnable2;
import analytics.tasks.MultiTask;
import analytics.tasks.RunnableTask;

import lorrarel.CrashReporting;
import app.cache.CacheBase;
import app.chat.ChatManager;
import app.chatsync.ChatSyncSettings;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.library.Instabug;
import app.crash.TextUnits;
import app.crashevents.CrashEvent;
import app.crashsync.CrashSyncJob;
import app.dispatch.ImageViewHolder;
import app.encoder.VideoEncoder;
import app.features.AppTheme;
import app.features.AttachmentCache;
import com.instabug.library.util.InstabugSDKLogger;
import app.messages.Chat;
import app.messages.ChatMessage;
import app.messages.MessageAttachment;
import app.model.StepArgs;
import app.model.StepRecord;
import app.model.UserStep;
import app.bradavan.ServiceLocator;
import app.requests.BugRequest;
import app.settings.ChatPreferences;
import app.ui.keyboard.ImageLoadCallback;
import app.video.RecorderShutdownTask;
import app.webview.CompatUtils;
import fallback.FallbackProvider;
import log.level.Crash;

import com.instabug.library.internal.video.ScreenRecordingService;
import com.instabug.library.internal.video.ScreenRecordingService$e;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskCallback implements me.c_2, BugRequest.ResponseCallback, BitmapUtils.OnBitmapReady, ImageLoadCallback, VideoEncoder.Callback {
    /**
     * Lazily created kind-0 instance whose target is a synchronized list.
     */
    public static TaskCallback instance;
    // Selects which behaviour this shared callback implements.
    public final int kind;
    /**
     * Its type follows kind: a ChatMessage for 2, a Crash for 5, a RunnableTask for 7, a HashMap
     * for single-argument kind 6, a synchronized list for other single-argument kinds, and
     * otherwise whatever a two-argument constructor received, such as a ResponseCallback or an
     * ImageViewHolder.
     */
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static synchronized TaskCallback getInstance() {
        TaskCallback taskCallback;
        synchronized (TaskCallback.class) {
            // Creation and read happen under the class lock, so concurrent first calls share one
            // instance.
            if (instance == null) {
                instance = new TaskCallback(0);
            }
            taskCallback = instance;
        }
        return taskCallback;
    }

    @Override
    public final void onProgress(long progress) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ImageView imageView;
        // A null bitmap, or a holder without an ImageView, leaves the view unchanged.
        if (bitmap != null && (imageView = ((ImageViewHolder) this.target).imageView) != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailed(Object obj) {
        // Kinds 2 and 5 only log the upload failure; every other kind expects a Throwable and
        // handles it in onError.
        switch (this.kind) {
            case 2:
                ChatMessage chatMessage = (ChatMessage) obj;
                InstabugSDKLogger.e("IBG-BR", "Something went wrong while uploading message attachments");
                return;
            case 5:
                Crash crash = (Crash) obj;
                InstabugSDKLogger.e("IBG-CR", "Something went wrong while uploading crash attachments");
                return;
            default:
                onError((Throwable) obj);
                return;
        }
    }

    @Override
    public final void onSucceeded(Object obj) {
        int kind = this.kind;
        Object callback = this.target;
        switch (kind) {
            // Kinds 2 and 5 expect a Boolean and hand it to onUploadComplete.
            case 2:
                onUploadComplete((Boolean) obj);
                return;
            case 5:
                onUploadComplete((Boolean) obj);
                return;
            default:
                // Any other kind treats obj as a survey fetch response and answers through the
                // target ResponseCallback.
                RequestResponse requestResponse = (RequestResponse) obj;
                InstabugSDKLogger.v("IBG-Surveys", "Fetching surveys succeeded, Response: " + requestResponse);
                InstabugSDKLogger.d("IBG-Surveys", "fetchingSurveysRequest succeeded, Response code: " + requestResponse.getResponseCode());
                // Only status 200 counts as success; for example, a 404 becomes a failure whose
                // message ends in code:404.
                if (requestResponse.getResponseCode() != 200) {
                    ((BugRequest.ResponseCallback) callback).onFailed(new Throwable("Fetching Surveys got error with response code:" + requestResponse.getResponseCode()));
                    return;
                } else {
                    // A missing body yields an empty JSONObject; a body that is not valid JSON
                    // lands in the catch block and is reported as a failure.
                    try {
                        ((BugRequest.ResponseCallback) callback).onSucceeded(requestResponse.getResponseBody() != null ? new JSONObject((String) requestResponse.getResponseBody()) : new JSONObject());
                        return;
                    } catch (JSONException exception) {
                        InstabugSDKLogger.e("IBG-Surveys", "submittingSurveyRequest got JSONException: " + exception.getMessage(), exception);
                        ((BugRequest.ResponseCallback) callback).onFailed(exception);
                        return;
                    }
                }
        }
    }

    /**
     * Completes a successful upload: kind 2 updates and stores the chat message in target, and any
     * other kind finishes the crash in target.
     */
    public final void onUploadComplete(Boolean uploaded) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 2:
                InstabugSDKLogger.d("IBG-BR", "Message attachments uploaded successfully");
                ChatMessage chatMessage = (ChatMessage) obj;
                int chatId = chatMessage.chatId;
                Chat chat = ChatManager.getChat(chatId);
                if (chat != null) {
                    // The message is removed, given status 4 and synced attachments, then added
                    // back, so the chat holds the updated object.
                    chat.messages.remove(chatMessage);
                    chatMessage.status = 4;
                    for (int i = 0; i < chatMessage.attachments.size(); i++) {
                        ((MessageAttachment) chatMessage.attachments.get(i)).state = "synced";
                    }
                    InstabugSDKLogger.v("IBG-BR", "Caching sent message:" + chatMessage.toString());
                    chat.messages.add(chatMessage);
                    // The updated chat is written to the chats cache only when one exists, but all
                    // chats are saved either way.
                    CacheBase chatsCache = ChatManager.getChatsCache();
                    if (chatsCache != null) {
                        chatsCache.put(chat.id, chat);
                    }
                    ChatManager.saveChats();
                    // The last message time is the current time in epoch milliseconds.
                    ChatPreferences.setLastMessageTime(Calendar.getInstance(Locale.ENGLISH).getTime().getTime());
                    // ChatSyncSettings is created here on first use if no instance exists yet.
                    if (ChatSyncSettings.instance == null) {
                        ChatSyncSettings.instance = new ChatSyncSettings();
                    }
                    ChatSyncSettings.instance.setLastSyncTime(System.currentTimeMillis());
                } else {
                    // With no chat for chatId, nothing is updated, saved or stamped.
                    InstabugSDKLogger.e("IBG-BR", "Chat is null so can't remove message from it");
                }
                return;
            default:
                InstabugSDKLogger.d("IBG-CR", "Crash attachments uploaded successfully");
                Context context = Instabug.getApplicationContext();
                // The state file is deleted only when an application context is available; the
                // synced event and the next sync still run without it.
                if (context != null) {
                    TextUnits.deleteStateFile(context, (Crash) obj);
                } else {
                    InstabugSDKLogger.v("IBG-CR", "unable to delete state file for crash with id: " + ((Crash) obj).id + "due to null context reference");
                }
                ServiceLocator.getApi().dispatch(new FallbackProvider(new CrashEvent(), "synced"));
                // Called last, after the state file and the synced event have been handled.
                CrashSyncJob.syncNext();
                return;
        }
    }

    @Override
    public final Object x() {
        // Delegates to the target's x() and rejects a null result with a NullPointerException
        // instead of returning it.
        le.h_2 value = (le.h_2) ((me.c_2) this.target).x();
        if (value != null) {
            return value;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same effect as the two-argument constructor; the third argument is ignored.
     */
    public TaskCallback(int kind, Object target, int unused) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBitmapFailedToLoad() {
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        // The bitmap is handed on through a task posted to the main thread instead of being
        // handled on the calling thread.
        PoolProvider.postMainThreadTask(new DispatchRunnable2(this, 3, bitmap));
    }

    public TaskCallback(int kind) {
        this.kind = kind;
        // Kind 6 gets a HashMap; every other kind gets a synchronized ArrayList with initial
        // capacity 100, the size trimSteps keeps to.
        if (kind != 6) {
            this.target = Collections.synchronizedList(new ArrayList(100));
            return;
        }
        this.target = new HashMap();
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.kind) {
            case 7:
                RunnableTask runnableTask = (RunnableTask) this.target;
                ScreenRecordingService screenRecordingService = ((com.instabug.library.internal.video.c_2) runnableTask.callback).b;
                // When the service's d field is set, the recording action decides the step; when
                // it is null, the service leaves the foreground, removing its notification, and
                // stops itself.
                if (screenRecordingService.d != null) {
                    // Actions that match none of cases 1 to 3 do nothing.
                    switch (ScreenRecordingService$e.$SwitchMap$com$instabug$library$internal$video$ScreenRecordingService$a_2[((ScreenRecordingService.a_2) runnableTask.action).ordinal()]) {
                        case 1:
                            com.instabug.library.internal.video.d_2 recorder = ((com.instabug.library.internal.video.c_2) runnableTask.callback).b.d;
                            PoolProvider.postIOTask(new MultiTask(recorder, 4, recorder.c));
                            return;
                        case 2:
                            ((com.instabug.library.internal.video.c_2) runnableTask.callback).b.d.c();
                            return;
                        case 3:
                            com.instabug.library.internal.video.d_2 stoppingRecorder = ((com.instabug.library.internal.video.c_2) runnableTask.callback).b.d;
                            AppTheme.getInstance().getClass();
                            // The attachment cache is cleared before the shutdown task is
                            // submitted.
                            AttachmentCache.clear();
                            synchronized (stoppingRecorder) {
                                // Submission happens while holding the d object's monitor.
                                PoolProvider.submitIOTask(new RecorderShutdownTask(stoppingRecorder));
                            }
                            return;
                        default:
                            return;
                    }
                }
                screenRecordingService.stopForeground(true);
                ((com.instabug.library.internal.video.c_2) runnableTask.callback).b.stopSelf();
                return;
            default:
                // The error is reported, logged and then forwarded to the target callback, in that
                // order.
                CrashReporting.reportNonFatal(0, "fetchingSurveysRequest got error: " + throwable.getMessage(), throwable);
                InstabugSDKLogger.e("IBG-Surveys", "fetchingSurveysRequest got error: " + throwable.getMessage(), throwable);
                ((BugRequest.ResponseCallback) this.target).onFailed(throwable);
                return;
        }
    }

    public final void enqueueSend(String message, String tag) {
        // The task is given (tag, message), the reverse of this method's parameter order, and runs
        // on the IO pool.
        PoolProvider.postIOTask(new StepRecordTask(this, tag, message));
    }

    public final void enqueueSendWithTag(String message, String tag, String extra) {
        // Like enqueueSend, but the task also receives extra, passed first.
        PoolProvider.postIOTask(new ConditionalPropsTask(this, extra, message, tag));
    }

    public final ArrayList getUserSteps() {
        ArrayList arrayList = new ArrayList();
        // Size is re-read on each pass; a null record is skipped, and a record that throws during
        // conversion is reported and skipped, so three records with one null yield two steps.
        for (int i = 0; i < ((List) this.target).size(); i++) {
            try {
                StepRecord record = (StepRecord) ((List) this.target).get(i);
                if (record != null) {
                    UserStep userStep = new UserStep();
                    userStep.message = record.message;
                    userStep.timestamp = record.timestamp;
                    userStep.setType(record.type);
                    // The arguments reuse the type just set on userStep, so they follow setType's
                    // result rather than the raw record type.
                    userStep.args = new StepArgs(userStep.type, record.screenName, record.viewName, record.detail);
                    arrayList.add(userStep);
                }
            } catch (Exception exception) {
                CompatUtils.reportNonFatal("Error while getting user tracking steps: ", "IBG-Core", exception);
            }
        }
        return arrayList;
    }

    // Drops the oldest step once the list holds 100 entries.
    public final void trimSteps() {
        // At most one entry is removed per call, so 100 becomes 99 and 150 becomes 149; staying
        // within 100 needs one call before each add.
        if (((List) this.target).size() >= 100) {
            try {
                ((List) this.target).remove(0);
            } catch (Exception exception) {
                CompatUtils.reportNonFatal("Error while removing step from userTracking steps", "IBG-Core", exception);
            }
        }
    }
}
