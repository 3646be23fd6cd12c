/*
 * Runs one of several queued callbacks, chosen by an integer kind, and casts two untyped fields to
 * whatever that branch expects. The branches expire an IPC request, apply analytics app metadata,
 * reposition and bind a chat item view, record a downloaded asset's path, and buffer a session
 * descriptor for a log worker. The constructor that builds each instance must pair the kind with
 * objects of the matching types, or run fails with a ClassCastException.
 */
package ipc;

import android.util.Log;
import android.view.View;

import com.google.android.gms.cloudmessaging.zzq;

import java.lang.ref.Reference;

import analytics.tasks.AnalyticsCore;
import analytics.tasks.AppMetadata;
import analytics.tasks.ConfigManager;
import featurerequest.details.AssetDownloadCallback;
import chatmodel.ChatItem;
import chatui.ChatItemView;
import checks.NullChecks;
import common.Preconditions;
import models.CacheFileEntry;
import models.SessionDescriptor;
import models.SettingsParser;
import app.core2.ReportStateManager;
import app.core2.ReportingState;
import app.instabug.core.SdkHelper;
import com.instabug.library.util.InstabugSDKLogger;
import sessionlog.LogWorker;
import sessionlog.LogWorkerThread;
import uiutils.ScreenUtils;

public final class CallbackRunnable implements Runnable {
    /**
     * The role of extra depends on kind. It holds the pending request for 0, the ConfigManager for
     * 1, the chat view for 2, the download callback for 3 and the log worker for any other value.
     */
    public final Object extra;
    /**
     * Values 0 to 3 have their own cases. Every other value, negatives included, takes the
     * session-log branch.
     */
    public final int kind;
    public final Object target;

    public CallbackRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.extra = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ThreadMonitor threadMonitor = (ThreadMonitor) this.target;
                int i = ((PendingUpdateState) this.extra).requestId;
                // The timeout only acts if the request is still active. When a reply has already
                // removed it, the lookup is null and nothing happens. Holding the monitor's lock
                // keeps this check and removal atomic with the dequeue loop in MessengerRunnable,
                // which inserts into activeRequests under the same lock.
                synchronized (threadMonitor) {
                    PendingUpdateState pendingUpdateState = threadMonitor.activeRequests.get(i);
                    if (pendingUpdateState != null) {
                        StringBuilder sb = new StringBuilder(31);
                        sb.append("Timing out request: ");
                        sb.append(i);
                        Log.w("MessengerIpcClient", sb.toString());
                        // The entry is removed before the request is failed and before
                        // unbindIfIdle is called, so neither step sees it in activeRequests.
                        threadMonitor.activeRequests.remove(i);
                        pendingUpdateState.fail(new zzq("Timed out waiting for response", null));
                        threadMonitor.unbindIfIdle();
                    }
                }
                return;
            case 1:
                ConfigManager configManager = (ConfigManager) this.extra;
                AppMetadata appMetadata = (AppMetadata) this.target;
                AnalyticsCore analyticsCore = configManager.core;
                // These startup and worker-thread checks run in this order, before the app id
                // check and before the metadata is applied.
                analyticsCore.checkStarted();
                analyticsCore.getScheduler().checkOnWorkerThread();
                analyticsCore.checkOnWorkerThread();
                String str = appMetadata.appId;
                Preconditions.checkNotEmpty(str);
                analyticsCore.applyAppMetadata(appMetadata);
                return;
            case 2:
                applyViewOffset();
                return;
            case 3:
                AssetDownloadCallback assetDownloadCallback = (AssetDownloadCallback) this.extra;
                // The path is stored even when the file does not exist. A missing file is only
                // logged, and the adapter is refreshed either way.
                assetDownloadCallback.asset.localPath = ((CacheFileEntry) this.target).file.getAbsolutePath();
                if (!((CacheFileEntry) this.target).file.exists()) {
                    InstabugSDKLogger.v("IBG-FR", "Asset Entity downloading got FileNotFoundException error");
                }
                assetDownloadCallback.adapter.notifyDataSetChanged();
                return;
            default:
                // The descriptor is dropped without logging if reporting is disabled, settings are
                // missing, the limit is zero or there is no worker thread. Only when all of these
                // pass is it appended to the thread's buffer.
                if (ReportStateManager.getInstance().state != ReportingState.DISABLED) {
                    LogWorker logWorker = (LogWorker) this.extra;
                    SettingsParser settingsParser = logWorker.settingsHolder.settings;
                    if (settingsParser != null && settingsParser.limit != 0) {
                        LogWorkerThread logWorkerThread = logWorker.thread;
                        if (logWorkerThread != null) {
                            SessionDescriptor sessionDescriptor = (SessionDescriptor) this.target;
                            NullChecks.checkParameter("sessionDescriptor", sessionDescriptor);
                            logWorkerThread.buffer.append(sessionDescriptor);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Moves the chat item's view vertically by the current activity's screen offset, then binds
     * the item. The view sits behind a reference that may be absent or cleared, and then only the
     * bind runs. The bind also runs when no activity is current.
     */
    public final void applyViewOffset() {
        ChatItemView chatItemView = (ChatItemView) this.extra;
        Reference reference = chatItemView.viewRef;
        View view = reference != null ? (View) reference.get() : null;
        if (view != null && SdkHelper.getCurrentActivity() != null) {
            view.setY(ScreenUtils.getOffset(SdkHelper.getCurrentActivity()));
        }
        ChatItemView.bind(chatItemView, (ChatItem) this.target);
    }

    /**
     * Builds a kind 2 callback, so run goes to applyViewOffset.
     */
    public CallbackRunnable(ChatItemView chatItemView, ChatItem chatItem) {
        this.kind = 2;
        this.extra = chatItemView;
        this.target = chatItem;
    }

    /**
     * Stores the monitor in target and the request in extra, the reverse of the argument order,
     * which matches the casts in the kind 0 branch.
     */
    public CallbackRunnable(ThreadMonitor threadMonitor, PendingUpdateState pendingUpdateState) {
        this.kind = 0;
        this.target = threadMonitor;
        this.extra = pendingUpdateState;
    }
}
