/*
 * Bundles four callback roles in one class, and each role reads the single owner object as a
 * different type. The value-consumer path treats owner as a ReportingPresenter, the survey-dialog
 * path as a RatingFeedbackFragment, the upload-response path as a CrashReport, and the screenshot
 * path as a ScreenshotTask. Every method casts owner without checking, so a caller must pass an
 * owner that matches the interface it registers the instance under, or the call throws
 * ClassCastException.
 */
package app.anr;

import android.content.Context;
import android.graphics.Bitmap;

import com.instabug.library.Instabug;

import app.survey.rating.RatingFeedbackFragment;
import app.survey.rating.SurveyDialogCallback;
import app.survey.rating.SurveyPresenter;
import app.survey.rating.SurveyView;

import analytics.tasks.ScreenshotTask;

import com.instabug.library.util.InstabugSDKLogger;

import bugreport.ReportingPresenter;
import bugreport.ReportingView;

import text.TextUnits;

import com.instabug.library.model.State;

import events.EventDispatcher;

import java.lang.ref.WeakReference;

import crash.CrashReport;

import messages.StatusEvent;

import reactive.ValueConsumer;

import settings.AppTheme;
import settings.AttachmentCache;

import screenshot.ActionHandler;

import survey.Survey;

import syncing.SyncSource;

import app.eventbus.ConfigEventBus;

public final class AnrUploadCallbacks
        implements network.BugRequest.ResponseCallback,
        ValueConsumer,
        ActionHandler.ResultCallback,
        SurveyDialogCallback {

    /**
     * Set once by the constructor; its runtime type decides which callbacks can run without a
     * ClassCastException.
     */
    public final Object owner;

    @Override
    public void accept(Object value) {
        State.Action action = (State.Action) value;
        ReportingPresenter presenter = (ReportingPresenter) owner;
        // The counter is decremented before updateView is called, so the presenter passed in
        // already reflects this finished action.
        presenter.pendingCount--;
        WeakReference weakReference = (WeakReference) presenter.view;
        // Only a null reference skips the refresh; get() can still return null and that null is
        // passed on to updateView.
        if (weakReference != null) {
            ReportingPresenter.updateView(presenter, (ReportingView) weakReference.get());
        }
        InstabugSDKLogger.v("IBG-BR", "State Building finished action");
        ConfigEventBus.fallbackInstance = null;
    }

    @Override
    public void onAccept() {
        SurveyPresenter surveyPresenter = ((RatingFeedbackFragment) owner).presenter;
        // The fragment's presenter may be null, in which case accepting does nothing.
        if (surveyPresenter != null) {
            surveyPresenter.submitRating();
        }
    }

    @Override
    public void onDecline() {
        SurveyPresenter surveyPresenter = ((RatingFeedbackFragment) owner).presenter;
        // A null presenter makes declining a no-op as well.
        if (surveyPresenter != null) {
            surveyPresenter.answerSecondQuestion();
        }
    }

    @Override
    public void onError(Object error) {
        CrashReport crashReport = (CrashReport) error;
        InstabugSDKLogger.e("IBG-CR", "Something went wrong while uploading ANR attachments");
    }

    @Override
    public void onLater() {
        SurveyPresenter surveyPresenter = ((RatingFeedbackFragment) owner).presenter;
        if (surveyPresenter != null) {
            // The review is shown only when the presenter, its weakly held view and its survey are
            // all present; any missing link ends the call silently.
            SurveyView view = (SurveyView) ((WeakReference) surveyPresenter.viewReference).get();
            if (view != null) {
                Survey survey = surveyPresenter.survey;
                if (survey != null) {
                    view.showInAppReview(survey);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        Boolean success = (Boolean) result;
        InstabugSDKLogger.i("IBG-CR", "Anr attachments uploaded successfully");
        Context context = Instabug.getApplicationContext();
        Object anr = owner;
        if (context != null) {
            // The state file is deleted only when an application context is available; otherwise
            // the failure is logged with the ANR id.
            TextUnits.deleteAnrStateFile(context, (CrashReport) anr);
        } else {
            InstabugSDKLogger.e("IBG-CR", "unable to delete state file for ANR with id: " + ((CrashReport) anr).id + "due to null context reference");
        }
        // The synced status event is posted whether or not the state file was deleted.
        EventDispatcher.getInstance().post(new StatusEvent(new SyncSource(0), "synced"));
    }

    @Override
    public void onCaptureFailed(Throwable throwable) {
        InstabugSDKLogger.e("IBG-Core", "initial screenshot capturing got error: " + throwable.getMessage(), throwable);
        // Forwards the failure to the task's own callback; when that callback is null nothing is
        // forwarded and the capturing flag is left unchanged.
        ActionHandler.ResultCallback resultCallback = (ActionHandler.ResultCallback) ((ScreenshotTask) owner).callback;
        if (resultCallback != null) {
            resultCallback.onCaptureFailed(throwable);
            AppTheme.getInstance().getClass();
            // The shared capturing flag is cleared only on the path where a callback existed and
            // was notified.
            AttachmentCache.getInstance().capturing = false;
        }
    }

    @Override
    public void onCaptured(Bitmap bitmap) {
        ActionHandler.ResultCallback resultCallback = (ActionHandler.ResultCallback) ((ScreenshotTask) owner).callback;
        // Forwarded only when the task has a callback; the bitmap is passed on as received.
        if (resultCallback != null) {
            resultCallback.onCaptured(bitmap);
        }
    }

    public AnrUploadCallbacks(Object owner) {
        this.owner = owner;
    }

}
