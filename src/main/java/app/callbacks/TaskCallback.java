/*
 * Runs one of several callback behaviours, chosen by the integer kind and by a payload that each
 * method casts to the type it expects, so a payload of the wrong type fails with a
 * ClassCastException. Network results arrive through onResult and onFailure, which route by kind
 * to handleEvent or onError: kind 5 updates a SessionSyncTask's stored request timestamps and
 * rate-limit deadline, kind 6 moves a ChatSession to its server-assigned id, and any other kind
 * reports an add-comment result to a BugRequest.ResponseCallback. invoke sends a binder
 * transaction carrying either an auth request (kind 2) or a payment request (any other kind). The
 * remaining methods handle configuration changes, bitmap-save outcomes, database migration, an
 * iterator-driven emitter and an item count.
 */
package app.callbacks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.instabug.library.networkv2.RateLimitedException;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.util.BitmapUtils;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.tasks.FeatureFlags2;
import app.control.NetworkLogData;
import app.eventbus.ConfigurationEventBus;
import app.audio.MuteController;
import lorrarel.CrashReporting;
import app.migration2.DatabaseMigration;
import app.core.functional.Consumer;
import app.schema.ProductEvents;
import app.signin.ServiceCall;
import app.tasks2.TaskCompletion;
import app.fragment.TraceSettings;
import app.ui3.FeatureRequestPrefs;
import authclient.AuthApi;
import authclient.AuthClient;
import authclient.AuthServiceProxy;
import binder.BinderProxy;
import binder.ParcelUtils;
import cache.ChatCache;
import chat.ChatMessage;
import chat.ChatSession;
import chatevents.ChatIdChange;
import chatevents.ChatSyncNotifier;
import chats.ChatManager;
import chatupdates.ChatEvents;
import client.ClientOptions;
import client.RequestParcel;
import client.ServiceClient;
import prefs.SafeSharedPreferences;
import session.tracking.SessionState;
import requests.BugRequest;
import ui.DatabaseHolder;
import logging.IbgLogger;
import netlog.ResponseLogs;
import arrays.ItemArrayHolder;
import host.ActivityHost;
import sync.SessionSyncTask;
import emitters.EmitterState;
import observers.ResultObserver;
import disposal.DisposableState;
import disposables.DisposableResource;
import wallet.PaymentRequest;
import walletservice.PaymentDataCallback;
import walletservice.WalletClient;
import walletservice.WalletParcels;
import walletservice.WalletServiceProxy;

/**
 * One instance serves one role, fixed at construction by kind and payload; a method only makes
 * sense for the kinds whose payload type it casts to.
 */
public final class TaskCallback implements ServiceCall, BugRequest.ResponseCallback, BitmapUtils.a_2, DatabaseMigration, Consumer {
    /**
     * Selects the branch in handleEvent, invoke, onError, onFailure and onResult; the values
     * tested are 2, 5 and 6, and every other value takes the default branch.
     */
    public final int kind;
    /**
     * Holds a different type per role: a SessionSyncTask, ChatSession,
     * BugRequest.ResponseCallback, RequestParcel, PaymentRequest, MuteController, ActivityHost,
     * DatabaseMigration array, Iterator or ItemArrayHolder.
     */
    public final Object payload;

    public TaskCallback(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void accept(Object obj) {
        // obj must be a ConfigurationEventBus; when it carries no configuration, nothing is
        // recomputed.
        Configuration configuration = ((ConfigurationEventBus) obj).configuration;
        if (configuration != null) {
            MuteController muteController = (MuteController) this.payload;
            muteController.getClass();
            // The current activity supplies the display density; with no activity the controller
            // keeps its old size and overlay.
            Activity currentActivity = TraceSettings.activityTracker.getCurrentActivity();
            if (currentActivity != null) {
                // Releases the controller and drops the cached view before the new size is
                // computed, so the overlay is not built from a view sized for the old
                // configuration.
                muteController.release();
                muteController.cachedView = null;
                // Converts dp to pixels and truncates, e.g. 411 dp at density 2.625 gives
                // 1078.875, stored as 1078; the height on the next line is computed the same way.
                muteController.screenWidthPx = (int) (((float) configuration.screenWidthDp) * currentActivity.getApplicationContext().getResources().getDisplayMetrics().density);
                int i = (int) (((float) configuration.screenHeightDp) * currentActivity.getApplicationContext().getResources().getDisplayMetrics().density);
                muteController.screenHeightPx = i;
                muteController.applyOverlay(currentActivity, muteController.screenWidthPx, i);
            }
        }
    }

    /**
     * The third argument is accepted but not kept; the instance is built exactly as by the
     * two-argument constructor.
     */
    public TaskCallback(int i, Object obj, int i2) {
        this.kind = i;
        this.payload = obj;
    }

    public final void handleEvent(RequestResponse requestResponse) {
        switch (this.kind) {
            // Success path for a session sync: clears the stored state so the next sync starts
            // fresh, then notifies the task.
            case 5: {
                SessionSyncTask sessionSyncTask = (SessionSyncTask) this.payload;
                ((SessionState) sessionSyncTask.sessionState).resetSyncStatus();
                SharedPreferences.Editor editor = sessionSyncTask.networkData.editor;
                if (editor != null) {
                    // Zeroes the start time that onError adds the retry delay to, so a later
                    // rate-limit deadline is not measured from a stale request.
                    editor.putLong("last_apm_sessions_request_started_at", 0L).apply();
                }
                // The shared network data can be absent, in which case the dropped-session count
                // is left in place.
                NetworkLogData networkData = DatabaseHolder.getNetworkData();
                if (networkData != null) {
                    SharedPreferences.Editor dataEditor = networkData.editor;
                    if (dataEditor != null) {
                        dataEditor.remove("DROPPED_SESSION_COUNT_STORE_LIMIT").apply();
                    }
                }
                sessionSyncTask.onSyncComplete();
                return;
            }
            default:
                BugRequest.ResponseCallback responseCallback = (BugRequest.ResponseCallback) this.payload;
                // Logs both the response code and the body before judging the result.
                IbgLogger.info("IBG-FR", ResponseLogs.logResponseCode(requestResponse, new StringBuilder("adding comment request succeeded, Response code: "), "IBG-FR", "adding comment request succeeded, Response body: ").append(requestResponse.getResponseBody()).toString());
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to onFailure with the code in the message.
                if (requestResponse.getResponseCode() == 200) {
                    try {
                        // Wall-clock time in milliseconds, stored as the last activity moment when
                        // the preferences and their editor exist.
                        long time = Calendar.getInstance(Locale.ENGLISH).getTime().getTime();
                        FeatureFlags2 instance = FeatureFlags2.getInstance();
                        instance.getClass();
                        if (FeatureRequestPrefs.getInstance() != null) {
                            SharedPreferences.Editor editor = FeatureRequestPrefs.getInstance().editor;
                            if (editor != null) {
                                editor.putLong("last_activity", time);
                                editor.apply();
                            }
                        }
                        // A 200 response with a null body is only logged, and neither onResult nor
                        // onFailure is called, so the caller gets no answer.
                        if (requestResponse.getResponseBody() == null) {
                            IbgLogger.verbose("IBG-FR", "Request response is null");
                        } else {
                            // The body is cast to String and parsed; malformed JSON lands in the
                            // catch below and is reported through onFailure.
                            responseCallback.onResult(new JSONObject((String) requestResponse.getResponseBody()));
                        }
                    } catch (JSONException e) {
                        IbgLogger.warn("IBG-FR", "adding comment got JSONException: " + e.getMessage(), e);
                        responseCallback.onFailure(e);
                    }
                } else {
                    responseCallback.onFailure(new Throwable("adding comment request got error with response code:" + requestResponse.getResponseCode()));
                }
                return;
        }
    }

    @Override
    public final void invoke(com.google.android.gms.common.api.a_2.e_2 client, Object obj) {
        try {
            switch (this.kind) {
                case 2: {
                    Parcelable request = (RequestParcel) this.payload;
                    ServiceClient serviceClient = (AuthClient) client;
                    TaskCompletion completion = (TaskCompletion) obj;
                    com.google.android.gms.common.api.a_2<ClientOptions> api = AuthApi.API;
                    BinderProxy proxy = (AuthServiceProxy) serviceClient.getService();
                    // The parcel is taken from the pool and recycled in the finally block even
                    // when transact throws.
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(proxy.descriptor);
                    int flags = ParcelUtils.flags;
                    // Writes a presence marker before the request: 0 for null with nothing after
                    // it, or 1 followed by the request's own parcel form.
                    if (request == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    }
                    try {
                        // Sends transaction code 1 with no reply parcel and flag 1, so no result
                        // is read back from the remote side.
                        proxy.remote.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    // The completion is settled with null as soon as the transaction is handed
                    // off, without waiting for any reply from the service.
                    completion.setResult(null);
                    return;
                }
                default: {
                    PaymentRequest paymentRequest = (PaymentRequest) this.payload;
                    WalletClient walletClient = (WalletClient) client;
                    TaskCompletion completion = (TaskCompletion) obj;
                    Bundle extras = walletClient.getExtras();
                    // The extras bundle from the client is marked before it is written into the
                    // parcel below.
                    extras.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true);
                    // The completion is settled later, through this callback object, which travels
                    // to the service as a binder.
                    PaymentDataCallback callback = new PaymentDataCallback(completion);
                    try {
                        BinderProxy proxy = (WalletServiceProxy) walletClient.getService();
                        Parcel parcel = Parcel.obtain();
                        parcel.writeInterfaceToken(proxy.descriptor);
                        // Request and extras are written in this fixed order ahead of the callback
                        // binder, for transaction code 19.
                        WalletParcels.writeOptional(parcel, paymentRequest);
                        WalletParcels.writeOptional(parcel, extras);
                        parcel.writeStrongBinder(callback);
                        try {
                            proxy.remote.transact(19, parcel, null, 1);
                        } finally {
                            parcel.recycle();
                        }
                    } catch (RemoteException e) {
                        Log.e("WalletClientImpl", "RemoteException getting payment data", e);
                        Status status = Status.h;
                        Bundle emptyBundle = Bundle.EMPTY;
                        callback.deliver(status, null);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw statement is never reached; it only
            // satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public final void onError(Throwable th) {
        switch (this.kind) {
            case 5:
                // A rate-limit error stores a deadline: the value from the exception's c field
                // times 1000, plus the last request start time, e.g. a start of 1,000,000 ms and c
                // of 30 give 1,030,000 ms.
                if (th instanceof RateLimitedException) {
                    SessionSyncTask sessionSyncTask = (SessionSyncTask) this.payload;
                    RateLimitedException rateLimitedException = (RateLimitedException) th;
                    NetworkLogData networkData = sessionSyncTask.networkData;
                    int retryAfterSeconds = rateLimitedException.c;
                    SafeSharedPreferences preferences = networkData.preferences;
                    // Without preferences no deadline is stored, but onRateLimited is still called
                    // below.
                    if (preferences != null) {
                        long rateLimitedUntil = retryAfterSeconds * 1000L
                                + (preferences != null ? preferences.getLong("last_apm_sessions_request_started_at", 0L) : 0L);
                        SharedPreferences.Editor editor = networkData.editor;
                        if (editor != null) {
                            editor.putLong("apm_sessions_rate_limited_until", rateLimitedUntil).apply();
                        }
                    }
                    sessionSyncTask.onRateLimited();
                } else if (th != null && th.getMessage() != null) {
                    ((SessionSyncTask) this.payload).reporter.report(th.getMessage());
                }
                return;
            case 6:
                // For a chat trigger the failure is only logged with the chat id; the session
                // itself is not changed.
                IbgLogger.warn("IBG-BR", "Something went wrong while triggering offline chat with id: " + ((ChatSession) this.payload).id, th);
                return;
            default:
                // Feature-request comment failures are logged, recorded as non-fatal and then
                // passed to the caller's onFailure.
                BugRequest.ResponseCallback responseCallback = (BugRequest.ResponseCallback) this.payload;
                IbgLogger.warn("IBG-FR", "adding comment got error: " + th.getMessage(), th);
                CrashReporting.reportNonFatal(0, "Adding comment to feature request got error: " + th.getMessage(), th);
                responseCallback.onFailure(th);
                return;
        }
    }

    @Override
    public final void b(Throwable th) {
        ((ActivityHost) this.payload).finish();
        IbgLogger.warn("IBG-BR", "Error occurred while saving bitmap", th);
    }

    @Override
    public final void onFailure(Object obj) {
        // obj must be a Throwable; every kind forwards it to onError, which does the kind-specific
        // handling.
        Throwable th = (Throwable) obj;
        switch (this.kind) {
            case 5:
                onError(th);
                return;
            case 6:
                onError(th);
                return;
            default:
                onError(th);
                return;
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 5:
                handleEvent((RequestResponse) obj);
                return;
            case 6: {
                String syncedId = (String) obj;
                // A null synced id leaves the chat untouched.
                if (syncedId != null) {
                    ChatSession chatSession = (ChatSession) this.payload;
                    String localId = chatSession.id;
                    // The notifier is created lazily on first use and then reused.
                    if (ChatSyncNotifier.instance == null) {
                        ChatSyncNotifier.instance = new ChatSyncNotifier();
                    }
                    // The change event is posted while the local id is still known, before the
                    // session is renamed.
                    ChatSyncNotifier.instance.post(new ChatIdChange(localId, syncedId));
                    IbgLogger.info("IBG-BR", "Updating local chat with id: " + localId + ", with synced chat with id: " + syncedId);
                    // Renames the session and rewrites every message's chat id, so messages and
                    // session agree on the new id.
                    chatSession.id = syncedId;
                    for (int i = 0; i < chatSession.messages.size(); i++) {
                        ((ChatMessage) chatSession.messages.get(i)).chatId = chatSession.id;
                    }
                    // The sync state is set to 3 once the server id has been applied.
                    chatSession.syncState = 3;
                    ChatCache chatCache = ChatManager.getCache();
                    if (chatCache != null) {
                        // The cache is re-keyed by removing the old id and storing under the new
                        // one; a lookup by the local id misses from here on.
                        chatCache.remove(localId);
                        chatCache.put(chatSession.id, chatSession);
                    }
                    // The cache is saved and listeners are told of the update even when no cache
                    // was found.
                    ChatManager.saveCache();
                    ChatEvents.chatUpdated(chatSession);
                }
                return;
            }
            default:
                handleEvent((RequestResponse) obj);
                return;
        }
    }

    @Override
    public final void d(Uri uri) {
        ((ActivityHost) this.payload).finish();
    }

    @Override
    public final void migrate(SQLiteDatabase sQLiteDatabase) {
        // Runs every supplied migration in array order on the same database; an empty array runs a
        // ProductEvents(4) migration instead.
        DatabaseMigration[] databaseMigrationArr = (DatabaseMigration[]) this.payload;
        if (databaseMigrationArr.length == 0) {
            new ProductEvents(4).migrate(sQLiteDatabase);
            return;
        }
        for (DatabaseMigration migrate : databaseMigrationArr) {
            migrate.migrate(sQLiteDatabase);
        }
    }

    public final void dispatchSuccess(EmitterState emitterState) {
        // payload is an Iterator of Views; each call takes at most one element and signals either
        // success with that element or completion.
        Iterator it = ((Iterator) this.payload);
        boolean hasNext = it.hasNext();
        DisposableState disposedState = DisposableState.DISPOSED;
        ResultObserver resultObserver = emitterState.observer;
        if (hasNext) {
            View view = (View) it.next();
            // Swapping in DISPOSED with getAndSet means only the call that sees the old value
            // delivers; once the state is disposed, later calls emit nothing.
            if (emitterState.get() != disposedState) {
                DisposableResource disposable = (DisposableResource) emitterState.getAndSet(disposedState);
                if (disposable != disposedState) {
                    try {
                        // A null element is reported as an error, because the observer accepts no
                        // null values.
                        if (view == null) {
                            resultObserver.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                        } else {
                            resultObserver.onSuccess(view);
                        }
                    } finally {
                        // The resource held before the swap is disposed after delivery even if the
                        // observer throws.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                }
            }
        } else if (emitterState.get() != disposedState) {
            DisposableResource disposable2 = (DisposableResource) emitterState.getAndSet(disposedState);
            if (disposable2 != disposedState) {
                try {
                    resultObserver.onComplete();
                } finally {
                    if (disposable2 != null) {
                        disposable2.dispose();
                    }
                }
            }
        }
    }

    public final int getCount() {
        // Counts the entries of the holder's item array; a null array would throw.
        return ((ItemArrayHolder) this.payload).items.length;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast makes no check at runtime, and a checked exception escapes
        // without being declared; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
