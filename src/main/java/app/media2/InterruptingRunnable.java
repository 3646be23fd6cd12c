/*
 * Runs one of seven actions, chosen by kind and fed by two captured objects. The actions dispatch
 * a period event, forward an audio message, swap a video surface, run a task with error reporting,
 * register a connection handle, call a chat plugin, or run a task while recording the current
 * thread on its executor. The objects are cast to the types the chosen branch expects.
 */
package app.media2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Pair;
import android.view.Surface;

import com.instabug.chat.ChatPlugin;

import java.util.List;

import async.AsyncRunner;
import async.ErrorHandler;
import components.ComponentRegistry;
import app.concurrent.ThreadInterruptingExecutor;
import connections.ConnectionHandle;
import kotlin.jvm.internal.Intrinsics;
import perflog.PerfLogger;
import requests.Request;
import util.Util;
import video.VideoSurfaceHolder;

public final class InterruptingRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public InterruptingRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        ThreadInterruptingExecutor threadInterruptingExecutor;
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0: {
                MediaSources.MediaSourceListener mediaSourceListener = (MediaSources.MediaSourceListener) first;
                Pair pair = (Pair) second;
                mediaSourceListener.this$0.eventDispatcher.dispatchPeriodEvent((Integer) pair.first,
                        (androidx.media3.exoplayer.source.i_2.b_2) pair.second);
                return;
            }
            case 1: {
                androidx.media3.exoplayer.audio.b_2.a_2 dispatcher = (androidx.media3.exoplayer.audio.b_2.a_2) first;
                String message = (String) second;
                dispatcher.getClass();
                int sdkVersion = Util.SDK_VERSION;
                dispatcher.b.g(message);
                return;
            }
            case 2: {
                VideoSurfaceHolder holder = (VideoSurfaceHolder) first;
                SurfaceTexture texture = (SurfaceTexture) second;
                // The old texture and surface are saved before the swap and released only after
                // every listener has moved to the new surface. Releasing them first would leave
                // listeners holding a released surface.
                SurfaceTexture surfaceTexture = holder.surfaceTexture;
                Surface surface = holder.surface;
                Surface newSurface = new Surface(texture);
                holder.surfaceTexture = texture;
                holder.surface = newSurface;
                for (VideoSurfaceHolder.Listener listener : holder.listeners) {
                    listener.onSurfaceChanged(newSurface);
                }
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            }
            case 3:
                Runnable action = (Runnable) first;
                AsyncRunner.Callback callback = (AsyncRunner.Callback) second;
                // An Exception from the action goes to the callback, which is cast to
                // ErrorHandler, and is not rethrown. Errors that are not Exceptions still
                // propagate.
                try {
                    action.run();
                    return;
                } catch (Exception e) {
                    ((ErrorHandler) callback).onError(e);
                    return;
                }
            case 4:
                ComponentRegistry registry = (ComponentRegistry) first;
                Request request = (Request) second;
                PerfLogger perfLogger = ComponentRegistry.logger;
                // A null handle from createHandle is dropped, so only real handles are added to
                // the registry's list.
                ConnectionHandle createHandle = registry.createHandle(request);
                if (createHandle != null) {
                    registry.handles.add(createHandle);
                    return;
                }
                return;
            case 5:
                ChatPlugin.a((Context) first, (List) second);
                return;
            default:
                threadInterruptingExecutor = (ThreadInterruptingExecutor) first;
                Runnable runnable = (Runnable) second;
                int mode = ThreadInterruptingExecutor.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(threadInterruptingExecutor, "this$0");
                // The running thread is recorded so the executor can interrupt it.
                threadInterruptingExecutor.thread = Thread.currentThread();
                // A null runnable still sets and clears the thread field without running anything.
                if (runnable != null) {
                    runnable.run();
                }
                threadInterruptingExecutor.thread = null;
                return;
        }
    }
}
