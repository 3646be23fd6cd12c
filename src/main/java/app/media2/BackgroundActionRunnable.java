/*
 * Runs one of seven background actions, chosen by kind and fed by two captured objects. These
 * actions dispatch a period change, run a SQL step, queue or collect a pending future, store a
 * session's experiments, delete a bug-report attachment, call a chat plugin, or dispatch an SDK
 * mode event. All three fields are final and set once in the constructor. run casts first and
 * second to the types the chosen branch expects, so a kind paired with the wrong objects fails
 * with ClassCastException.
 */
package app.media2;

import android.content.Context;
import android.util.Pair;

import com.instabug.chat.ChatPlugin;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lorrarel.CrashReporting;
import app.apm.ApmModule;
import attachments.Attachment;
import attachments.Attachment.AttachmentType;
import bugreport.AttachmentRemover;
import cache.CacheEntry;
import app.cache.StoreManager;
import com.instabug.library.util.threading.PoolProvider;
import app.control.DeviceControls;
import app.core2.SessionManager;
import core.SessionRegistry;
import database.SqlExecutor;
import deferred.PendingFuture;
import events.SdkEvent;
import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.util.InstabugSDKLogger;
import modes.SdkMode;
import repository.UserRepositoryApi;
import app.service.ServiceLocator;
import timing.TimeSource;

public final class BackgroundActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public BackgroundActionRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        List experiments;
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                MediaSources.MediaSourceListener mediaSourceListener = (MediaSources.MediaSourceListener) first;
                Pair pair = (Pair) second;
                // The Pair's first element is unboxed from Integer and its second is passed on
                // unchanged to the owning object's event dispatcher.
                mediaSourceListener.this$0.eventDispatcher.dispatchPeriodChange((Integer) pair.first,
                        (androidx.media3.exoplayer.source.i_2.b_2) pair.second);
                return;
            }
            case 1:
                SqlExecutor sqlExecutor = (SqlExecutor) first;
                String sql = (String) second;
                Intrinsics.checkNotNullParameter(sqlExecutor, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                throw null;
            case 2:
                UserRepositoryApi repository = (UserRepositoryApi) first;
                PendingFuture pendingFuture = (PendingFuture) second;
                // Holding the repository's monitor makes the null check of loadedItems and the
                // following add one step for threads that lock the same object. Until loadedItems
                // exists, futures are queued in pendingTasks. After that, each future's value is
                // fetched and appended directly.
                synchronized (repository) {
                    if (repository.loadedItems == null) {
                        repository.pendingTasks.add(pendingFuture);
                    } else {
                        repository.loadedItems.add(pendingFuture.get());
                    }
                }
                return;
            case 3:
                ApmModule apmModule = (ApmModule) first;
                String sessionId = (String) second;
                Intrinsics.checkNotNullParameter(apmModule, "this$0");
                DeviceControls deviceControls = apmModule.cache;
                TimeSource timeSource = apmModule.provider;
                Intrinsics.checkNotNullParameter(sessionId, "$sessionId");
                try {
                    List stored = ServiceLocator.getOrCreateInstance().getExperiments();
                    // An empty stored list is treated like a null one, so neither stores nothing
                    // and neither logs anything.
                    if (stored != null) {
                        if (!stored.isEmpty()) {
                            experiments = stored;
                        } else {
                            experiments = null;
                        }
                        if (experiments != null) {
                            if (deviceControls.isExperimentsEnabled()) {
                                // The count is taken before trimming, so config receives the full
                                // number even when fewer experiments are kept.
                                int size = experiments.size();
                                int maxExperiments = deviceControls.getMaxExperiments();
                                // Only the newest experiments up to the limit are kept.
                                if (experiments.size() > maxExperiments) {
                                    int currentSize = experiments.size();
                                    // For example, with 10 experiments and a limit of 3,
                                    // subList(7, 10) keeps the last three.
                                    experiments = experiments.subList(currentSize - maxExperiments, currentSize);
                                }
                                apmModule.core.store(sessionId, experiments);
                                apmModule.config.store(size, sessionId);
                            } else {
                                // When experiments are disabled, nothing is stored and only an
                                // info message is logged.
                                timeSource.info("experiments weren't synced as Experiments seems to be disabled for your Instabug company account. Please contact support for more information.");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading or storing is logged and reported as non-fatal,
                    // and run then returns normally.
                    timeSource.error("Failed to store experiments", e);
                    CrashReporting.reportNonFatal(0, "Failed to store experiments", e);
                }
                return;
            case 4:
                AttachmentRemover remover = (AttachmentRemover) first;
                Attachment attachment = (Attachment) second;
                remover.getClass();
                InstabugSDKLogger.d("IBG-BR", "Removing attachment: " + attachment.name);
                // The attachment is first dropped from the current list, if one exists, before any
                // file work.
                if (!(com.instabug.bug.c_2.d().a == null)) {
                    ((CopyOnWriteArrayList) com.instabug.bug.c_2.d().a.a()).remove(attachment);
                }
                // An attachment without a path is only removed from the list; no file is touched.
                if (attachment.path != null) {
                    File file = new File(attachment.path);
                    // For the two video types, the in-memory cache is checked for a "video.path"
                    // value, but only to decide whether to log.
                    if (AttachmentType.EXTRA_VIDEO.equals(attachment.type) || AttachmentType.GALLERY_VIDEO.equals(attachment.type)) {
                        InstabugSDKLogger.d("IBG-BR", "Removing video attachment");
                        CacheEntry value = StoreManager.getInstance().get("DEFAULT_IN_MEMORY_CACHE_KEY");
                        if (value != null) {
                            if (value.getValue("video.path") != null) {
                                InstabugSDKLogger.d("IBG-BR", "video attachment removed successfully");
                            }
                        }
                        if (!(com.instabug.bug.c_2.d().a == null)) {
                            com.instabug.bug.c_2.d().a.getClass();
                        }
                    }
                    // Only a successful delete posts the follow-up IO task with the remover and
                    // attachment. A failed delete returns without logging.
                    if (file.delete()) {
                        InstabugSDKLogger.d("IBG-BR", "attachment removed successfully");
                        PoolProvider.postIOTask(new androidx.lifecycle.k_2(remover, 2, attachment));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ChatPlugin.c((ChatPlugin) first, (Context) second);
                return;
            default:
                SessionManager sessionManager = (SessionManager) first;
                SdkMode mode = (SdkMode) second;
                sessionManager.getClass();
                // The mode travels inside an SdkEvent built with code 5 and goes to the shared
                // session registry.
                SessionRegistry.getInstance().dispatch(new SdkEvent(5, mode));
                return;
        }
    }
}
