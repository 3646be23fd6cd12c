/*
 * Runs one of several unrelated deferred actions chosen by type, with target and argument cast to
 * the types that case needs. Type 5 creates a rotated-rect shape for an AnnotationView, and 4
 * registers a DeviceStateTracker for battery and power-save broadcasts. Type 3 hands an Intent to
 * the static messaging n_2.a, 2 completes a ConstraintTrackingWorker's future, and 1 and 0 forward
 * decoder events. Any other value calls SurveyPlugin.e with a Context.
 */
package app.task2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import apm.DeviceStateTracker;

import app.battery.BatteryLevelReceiver;
import battery.PowerSaveModeReceiver;

import com.instabug.library.annotation.AnnotationView;
import com.instabug.survey.SurveyPlugin;

import concurrent.ListenableFuture;

import core.Unit;

import drawing.ShapeCallback;
import drawing.ShapeItem;

import futures.ResultFuture;

import logging.TimeSource;

import media.MediaUtil;

import media2.DecoderStats;

import kotlin.jvm.internal.Intrinsics;

import app.crop.RotatedRectShape;

import video.VideoEventListener;

import work.WorkerTags;

public final class MultiTaskRunnable implements Runnable
{

    public final int type;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type){
            case 5:
                final AnnotationView view = (AnnotationView) target;
                final ShapeCallback callback = (ShapeCallback) argument;
                // The new shape goes into the static AnnotationView.K before the callback sees it,
                // replacing any earlier shape there; it uses the stroke width from view.h and the
                // view's i field.
                AnnotationView.K = new ShapeItem(new RotatedRectShape(view.h.getStrokeWidth(), view.i, 0));
                callback.onShapeCreated(AnnotationView.K);
                view.invalidate();
                break;
            case 4:
                DeviceStateTracker owner = ((DeviceStateTracker)target);
                Activity activity = (Activity)argument;
                // A null activity skips both registrations; owner.getClass() below acts only as a
                // null check on owner.
                if (activity != null) {

                    BatteryLevelReceiver batteryReceiver = owner.batteryReceiver;
                    // Locking on the receiver makes the size check, registration and listener add
                    // one step, so trackers arriving together register the receiver with the
                    // context only once.
                    synchronized (batteryReceiver) {
                        try {
                            // A non-empty listener list means the receiver is already registered,
                            // so only the tracker is added: a second tracker finds size 1, skips
                            // registerReceiver, and the list grows to 2.
                            if (batteryReceiver.listeners.size() > 0) {
                                batteryReceiver.logger.getClass();
                                TimeSource.log("BatteryLevelChangeBroadcast is already registered. Skipping re-registering");
                            }
                            else {
                                batteryReceiver.context.registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                                TimeSource timeSource = batteryReceiver.logger;
                                String simpleName = DeviceStateTracker.class.getSimpleName();
                                timeSource.getClass();

                                TimeSource.log("batteryLevelReceiver registered on ".concat(simpleName));
                            }
                            batteryReceiver.listeners.add(owner);
                        }
                        catch (Exception e) {
                            TimeSource timeSource = batteryReceiver.logger;
                            timeSource.getClass();
                            TimeSource.log("Error: " + e.getMessage() + "While registering battery level receiver");
                        }
                    }

                }
                if (activity == null) {
                    owner.getClass();
                }
                else {
                    // Power-save registration repeats the same pattern with its own receiver and
                    // lock, so one registration can succeed while the other fails.
                    PowerSaveModeReceiver powerReceiver = owner.powerSaveReceiver;

                    synchronized (powerReceiver) {
                        try {
                            if (powerReceiver.listeners.size() > 0) {
                                powerReceiver.logger.getClass();
                                TimeSource.log("PowerSaveModeBroadcast is already registered. Skipping re-registering");
                            }
                            else {
                                powerReceiver.context.registerReceiver(powerReceiver, new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED"));
                                final TimeSource timeSource = powerReceiver.logger;
                                final String simpleName = DeviceStateTracker.class.getSimpleName();
                                timeSource.getClass();

                                TimeSource.log("PowerSaveModeReceiver registered on ".concat(simpleName));
                            }
                            powerReceiver.listeners.add(owner);
                        }
                        catch (Exception e) {
                            final TimeSource timeSource = powerReceiver.logger;
                            timeSource.getClass();
                            TimeSource.log("Error: " + e.getMessage() + "While registering power saver mode receiver");

                        }
                    }
                }
                break;
            case 3:
                com.google.firebase.messaging.n_2 service = ((com.google.firebase.messaging.n_2)target);
                Intent intent = (Intent)argument;
                com.google.firebase.messaging.n_2.a(intent);
                break;
            case 2:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker)target;
                ListenableFuture innerFuture = (ListenableFuture)argument;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                // Under the worker's c lock, d decides the outcome: when set, the worker future is
                // completed with a new m_2.a_2.b_2 result instead of following innerFuture;
                // otherwise it mirrors innerFuture through setFuture.
                synchronized (worker.c) {
                    if (worker.d) {
                        ResultFuture future = worker.e;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        String tag = WorkerTags.TAG;
                        future.set(new androidx.work.m_2.a_2.b_2());
                    }
                    else {
                        worker.e.setFuture(innerFuture);
                    }
                    Unit unit = Unit.INSTANCE;
                }
                break;
            case 1: {
                VideoEventListener.Dispatcher dispatcher = (VideoEventListener.Dispatcher)target;
                int sdkInt = MediaUtil.sdkInt;
                // Reports the released decoder's name to the dispatcher's listener on whichever
                // thread runs this task.
                dispatcher.listener.onDecoderReleased((String)argument);
                break;
            }
            case 0: {
                final androidx.media3.exoplayer.audio.b_2.a_2 holder = ((androidx.media3.exoplayer.audio.b_2.a_2)target);
                int sdkInt = MediaUtil.sdkInt;
                // Passes the decoder statistics to j on the holder's b field.
                holder.b.j((DecoderStats) argument);
                break;
            }
            default:
                SurveyPlugin.e((SurveyPlugin)target, (Context) argument);
                break;
        }
    }
}
