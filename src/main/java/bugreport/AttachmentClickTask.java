/*
 * Carries out a click on one attachment row of the reporting screen as a Runnable, branching on
 * the id of the view that was clicked. An image or edit click opens the image, either as repro
 * steps on tablets or in an AnnotationFragment placed in the fragment container on phones. The
 * remove button asks the presenter to drop the attachment. A video click opens
 * VideoPlayerFragment, or toggles the row's overlay and placeholder when there is no fragment
 * manager. The fragment supplies presenter, handler, adapter and fields, and every run ends by
 * clearing its pendingRunnable.
 */
package bugreport;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import annotation.AnnotationFragment;
import attachments.AttachmentHandler;
import com.instabug.bug.R;
import com.instabug.bug.view.reporting.ReportingFragment;
import model.Attachment;
import app.reprostep.ReproStepArgs;
import instabug.ui.ReportingPresenter;
import app.ui.keyboard.DeviceUtils;
import video.VideoPlayerFragment;

import java.io.File;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class AttachmentClickTask implements Runnable {
    public final Attachment attachment;
    public final ReportingFragment fragment;
    public final View itemView;
    /**
     * This id is compared against the image item, edit, remove and video ids; any other id only
     * triggers the final cleanup.
     */
    public final int clickedViewId;

    public AttachmentClickTask(ReportingFragment reportingFragment, int viewId, View view, Attachment attachment) {
        this.fragment = reportingFragment;
        this.clickedViewId = viewId;
        this.itemView = view;
        this.attachment = attachment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean showOverlay;
        boolean hidePlaceholder;
        int imageItemId = R.id.instabug_attachment_img_item;
        Attachment attachment = this.attachment;
        ReportingFragment reportingFragment = this.fragment;
        int viewId = this.clickedViewId;
        // The image row itself and its edit button share this path.
        if (viewId == imageItemId || viewId == R.id.instabug_btn_image_edit_attachment) {
            int state = ReportingFragment.sheetState;
            ReportingPresenter reportingPresenter = reportingFragment.presenter;
            // Image clicks do nothing until a presenter exists, and the keyboard is hidden before
            // any screen is opened.
            if (reportingPresenter != null) {
                reportingFragment.hideKeyboard();
                // An attachment without a path cannot be shown, so the click is dropped.
                if (attachment.path != null) {
                    View view = this.itemView;
                    ImageView imageView = (ImageView) view.findViewById(R.id.instabug_img_attachment);
                    if (imageView != null) {
                        // On tablets the image goes to attachmentHandler as repro steps instead of
                        // through a fragment transaction.
                        if (DeviceUtils.isTablet()) {
                            // The image view must have a content description, because a null one
                            // throws NullPointerException on toString.
                            String string = imageView.getContentDescription().toString();
                            String path = attachment.path;
                            ReportingPresenter reportingPresenter2 = reportingFragment.presenter;
                            // The title falls back to the content description only when the
                            // presenter is null at this point, and the content description is also
                            // the third argument. Example: a live presenter and an image described
                            // as "Screenshot 1" give args (defaultTitle, path, "Screenshot 1").
                            ReproStepArgs args = new ReproStepArgs(reportingPresenter2 != null ? ((BugReportPresenter) reportingPresenter2).getDefaultTitle() : string, path, string);
                            AttachmentHandler attachmentHandler = reportingFragment.attachmentHandler;
                            if (attachmentHandler != null) {
                                attachmentHandler.openReproSteps(args);
                            }
                        } else {
                            ReportingPresenter reportingPresenter3 = reportingFragment.presenter;
                            if (reportingPresenter3 != null) {
                                String defaultTitle = ((BugReportPresenter) reportingPresenter3).getDefaultTitle();
                                if (attachment.path != null) {
                                    // Submit is disabled as soon as this phone path is entered,
                                    // even if the annotation screen is never shown because the
                                    // drawable or transaction is missing.
                                    reportingFragment.setSubmitEnabled(false);
                                    FragmentTransaction transaction = null;
                                    // Without a fragment manager the transaction stays null, which
                                    // later skips both the transition-name step and the annotation
                                    // fragment.
                                    if (reportingFragment.getFragmentManager() != null) {
                                        FragmentManager fragmentManager = reportingFragment.getFragmentManager();
                                        fragmentManager.getClass();
                                        transaction = fragmentManager.beginTransaction();
                                    }
                                    // The annotation screen gets the image as a file Uri built
                                    // from the stored path.
                                    Uri fromFile = Uri.fromFile(new File(attachment.path));
                                    WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap = ViewCompat.a;
                                    String transitionName = ViewCompat.i_2.k(imageView);
                                    // The image view and its transition name go to the transaction
                                    // only when a name was found, so an image with no name opens
                                    // without that step.
                                    if (transitionName != null && transaction != null) {
                                        transaction.c(imageView, transitionName);
                                    }
                                    // The drawable must be a BitmapDrawable or the cast throws
                                    // ClassCastException, and a view with no drawable yet opens
                                    // nothing.
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                                    if (bitmapDrawable != null && transaction != null) {
                                        int containerId = R.id.instabug_fragment_container;
                                        String name = attachment.name;
                                        AnnotationFragment annotationFragment = new AnnotationFragment();
                                        // The default title, the file Uri and the attachment name
                                        // travel to the new fragment in its arguments bundle under
                                        // the keys title, image_uri and name.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", defaultTitle);
                                        bundle.putParcelable("image_uri", fromFile);
                                        bundle.putString("name", name);
                                        annotationFragment.setArguments(bundle);
                                        // The same "annotation" string is used as the fragment tag
                                        // and passed to transaction.d.
                                        transaction.f(containerId, annotationFragment, "annotation");
                                        transaction.d("annotation");
                                        transaction.j();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (viewId == R.id.instabug_btn_remove_attachment) {
            int state = ReportingFragment.sheetState;
            // Removal goes straight to the presenter, and without a presenter the click is
            // ignored.
            ReportingPresenter reportingPresenter3 = reportingFragment.presenter;
            if (reportingPresenter3 != null) {
                ((BugReportPresenter) reportingPresenter3).removeAttachment(attachment);
            }
        } else if (viewId == R.id.instabug_attachment_video_item && attachment.path != null) {
            int state = ReportingFragment.sheetState;
            reportingFragment.getClass();
            // The video branch is entered only with a non-null path, so the check below fails only
            // when getFragmentManager() returns null.
            String videoPath = attachment.path;
            if (videoPath != null && reportingFragment.getFragmentManager() != null) {
                FragmentTransaction videoTransaction = reportingFragment.getFragmentManager().beginTransaction();
                int containerId = R.id.instabug_fragment_container;
                VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
                Bundle bundle2 = new Bundle();
                // The player receives the path under the key video.uri, and the transaction uses
                // the tag video_player and the name "play video".
                bundle2.putString("video.uri", videoPath);
                videoPlayerFragment.setArguments(bundle2);
                videoTransaction.e(containerId, videoPlayerFragment, "video_player", 1);
                videoTransaction.d("play video");
                videoTransaction.j();
            } else {
                // Without a fragment manager the row is updated in place instead. showOverlay is
                // true only when the overlay exists and is not VISIBLE (0), so an overlay that is
                // already visible is left alone.
                if (reportingFragment.adapter.videoOverlay == null || reportingFragment.adapter.videoOverlay.getVisibility() == 0) {
                    showOverlay = false;
                } else {
                    showOverlay = true;
                }
                if (showOverlay) {
                    View overlay = reportingFragment.adapter.videoOverlay;
                    if (overlay != null) {
                        overlay.setVisibility(0);
                    }
                }
                // hidePlaceholder is true when the placeholder is VISIBLE or null; the null case
                // is caught below, so only a visible placeholder is switched to GONE (8).
                if (reportingFragment.adapter.placeholderImage == null || reportingFragment.adapter.placeholderImage.getVisibility() == 0) {
                    hidePlaceholder = true;
                } else {
                    hidePlaceholder = false;
                }
                if (hidePlaceholder) {
                    ImageView placeholder = reportingFragment.adapter.placeholderImage;
                    if (placeholder != null) {
                        placeholder.setVisibility(8);
                    }
                }
            }
        }
        // Every branch reaches this cleanup, including clicks that changed nothing or had an
        // unmatched view id, and any queued pendingRunnable is removed from the handler.
        Handler handler = reportingFragment.handler;
        if (handler != null) {
            Runnable runnable = reportingFragment.pendingRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
        // The field is cleared even when no handler existed, so the fragment keeps no stale task
        // reference afterwards.
        reportingFragment.pendingRunnable = null;
    }
}
