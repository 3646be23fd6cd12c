/*
 * Runs one of several deferred actions chosen by type, with target and argument cast to that
 * case's types. Type 0 releases an AudioTrack and updates DefaultAudioSink's static bookkeeping,
 * and 1 calls H on a DRM b_2 with a holder's a and b. Type 3 reports a codec error to a video
 * listener and 4 passes a CoreEvent to CrashPlugin.a. Any other value requests the application's
 * enabled features over the network and reports a JSONException to the callback.
 */
package app.task2;

import android.media.AudioTrack;

import androidx.compose.material3.c1_2;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import cards.ContentCardInteractor;

import com.instabug.crash.CrashPlugin;
import com.instabug.library.networkv2.NetworkManager;

import com.instabug.library.util.InstabugSDKLogger;

import events.CoreEvent;

import app.feedback.MultiTaskCallback;

import media.MediaUtil;
import media.Signal;

import org.json.JSONException;

import requests.BugRequest;

import tasks.TaskHolder;

import video.VideoEventListener;

public final class TaskRunnable implements Runnable
{

    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type){
            case 0:
                final AudioTrack audioTrack = (AudioTrack)target;
                final Signal releaser = (Signal)argument;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                }
                finally {
                    // The finally block runs even if flush or release throws, so the signal is
                    // opened and the counter decremented either way.
                    releaser.open();
                    synchronized (DefaultAudioSink.g0) {
                        // Under the static g0 lock, i0 is decremented and, on reaching zero, h0 is
                        // shut down and set to null: with i0 at 2, the first task leaves 1 and
                        // only the second shuts h0 down.
                        if (--DefaultAudioSink.i0 == 0) {
                            DefaultAudioSink.h0.shutdown();
                            DefaultAudioSink.h0 = null;
                        }
                    }
                }
                break;
            case 4:
                CrashPlugin.a((CrashPlugin)target, (CoreEvent)argument);
                break;
            case 1:
                final androidx.media3.exoplayer.drm.b_2.a_2 holder = ((androidx.media3.exoplayer.drm.b_2.a_2)target);
                ((androidx.media3.exoplayer.drm.b_2)argument).H(holder.a, holder.b);
                break;

            case 2:
                c1_2.f(target);
                int adsValue = AdsMediaSource.k;
                throw null;
            case 3:
                final VideoEventListener.Dispatcher dispatcher = ((VideoEventListener.Dispatcher)target);
                int sdkInt = MediaUtil.sdkInt;
                dispatcher.listener.onCodecError((java.lang.Exception) argument);
                break;
            default:
                TaskHolder taskHolder = (TaskHolder) target;
                BugRequest.ResponseCallback callback = (BugRequest.ResponseCallback) argument;
                MultiTaskCallback task = (MultiTaskCallback)taskHolder.delegate;

                task.getClass();
                // A null callback means no request is sent.
                if (callback != null) {
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        InstabugSDKLogger.d("IBG-Core", "Getting enabled features for this application");
                        // A JSONException in this block is passed to callback.onFailed instead of
                        // escaping the task; a response goes to a ContentCardInteractor holding
                        // the task and callback, sent through the payload cast to NetworkManager.
                        final BugRequest request = MultiTaskCallback.buildFeaturesRequest();
                        ((NetworkManager) task.payload).doRequest("CORE", 1, request, new ContentCardInteractor(task, callback));
                    } catch (JSONException e) {
                        callback.onFailed(e);
                    }
                }
                break;

        }
    }
}
