/*
 * One callback class serves two roles, chosen by the constructor. As a screenshot ResultCallback
 * it holds a step, an activity and a recording engine; as an upload ResponseCallback it holds an
 * IntRef counter, a termination and its uploader. The three Object fields are cast back according
 * to the role, so an instance must only receive the callbacks of the role it was built for, or the
 * casts fail.
 */
package app.repro;

import android.app.Activity;
import android.graphics.Bitmap;

import com.instabug.library.util.threading.PoolProvider;
import attachments.UriValidator;
import kotlin.jvm.internal.IntRef;
import logging.Logger;
import models.Attachment;
import requests.BugRequest;
import screenshot.ActionHandler;
import storage.TerminationStore;
import terminations.Termination;
import text.TextUnits;
import uploading.TerminationUploader;

import java.util.List;

public final class CaptureResultCallback implements ActionHandler.ResultCallback, BugRequest.ResponseCallback {
    public final Object tracker;
    public final Object target;
    public final Object owner;

    public CaptureResultCallback(Activity activity, StepsRecordingEngine engine, StepType step) {
        this.owner = engine;
        this.tracker = step;
        this.target = activity;
    }

    @Override // screenshot.ActionHandler.ResultCallback
    public void onCaptureError(Throwable th) {
        ((StepType) this.tracker).capturing = false;
        androidx.appcompat.widget.m_2.f(th, new StringBuilder("capturing VisualUserStep failed error: "), "IBG-Core");
        StepsRecordingEngine.onCaptureFailed();
    }

    @Override // screenshot.ActionHandler.ResultCallback
    public void onBitmapCaptured(Bitmap bitmap) {
        ((StepType) this.tracker).capturing = false;
        StepsRecordingEngine stepsRecordingEngine = (StepsRecordingEngine) this.owner;
        Activity activity = (Activity) this.target;
        StepType visualUserStep = (StepType) this.tracker;
        // Saving the bitmap is queued on the PoolProvider IO pool rather than done inside this callback.
        PoolProvider.postIOTask(new BitmapSaveTask(stepsRecordingEngine, visualUserStep, bitmap, activity));
    }

    @Override // requests.BugRequest.ResponseCallback
    public void onFailed(Object error) {
        Logger.error("Uploading terminations attachments failed");
        // On a failed upload the termination's attachment list is handed to UriValidator.validate,
        // and the counter is not advanced.
        UriValidator.validate((List) ((Termination) this.target).data.attachments);
    }

    @Override // requests.BugRequest.ResponseCallback
    public void onSucceeded(Object response) {
        Attachment attachment = (Attachment) response;
        IntRef uploadedCount = (IntRef) this.tracker;
        // The counter is shared by the callbacks for one termination and grows on every success,
        // including one that delivers a null attachment.
        uploadedCount.element++;
        Termination termination = (Termination) this.target;
        if (attachment != null) {
            TextUnits.handleUploadedAttachment(attachment, String.valueOf(termination.id));
        }
        // all attachments of the termination are uploaded
        if (uploadedCount.element >= ((List) termination.data.attachments).size()) {
            // With 3 attachments, the third success makes the count 3, so the termination gets
            // state 3, is written back to the cache, and is then reported complete to
            // TerminationUploader.
            termination.state = 3;
            TerminationStore.instance.getCache().update(termination);
            TerminationUploader.complete(termination);
        }
    }

    public CaptureResultCallback(IntRef uploadedCount, Termination termination, TerminationUploader uploader) {
        this.tracker = uploadedCount;
        this.target = termination;
        this.owner = uploader;
    }
}
