/*
 * Serves two unrelated callbacks, and what owner and context hold depends on which one is used. As
 * a flush callback it wraps the flushed metadata and the collector's event infos into an
 * EventBatch for a PlaybackListener. As a consumer it saves a captured image to the report's
 * storage and attaches it to the report. Each method casts both fields to its own types, so an
 * instance works only for the callback it was built for.
 */
package app.shared;

import android.content.Context;
import android.net.Uri;

import app.capture.CapturedImage;
import app.core.functional.Consumer;
import app.model.Attachment;
import app.paths.PathResolver;
import app.playback.ListenerRegistry;
import app.reports.ReportManager;
import app.ui.keyboard.FileUtils;

public final class ImageUriConsumer implements ListenerRegistry.FlushCallback, Consumer {
    public final Object owner;
    public final Object context;

    public ImageUriConsumer(Object owner, Object context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onFlushed(Object target, androidx.media3.common.h_2 metadata) {
        EventCollector listenerSet = (EventCollector) owner;
        androidx.media3.common.p_2 metadataRef = (androidx.media3.common.p_2) context;
        ((PlaybackListener) target).onEventBatch(metadataRef, new PlaybackListener.EventBatch(metadata, listenerSet.eventInfos));
    }

    @Override
    public final void accept(Object value) {
        ReportManager reportManager = (ReportManager) owner;
        Context context = (Context) this.context;
        CapturedImage imageUri = (CapturedImage) value;
        // Nothing happens when there is no report manager or the captured image has no uri.
        if (reportManager != null) {
            Uri uri = imageUri.uri;
            if (uri != null) {
                // The image at the uri's path is saved to the location resolved for this report
                // id, and the returned path string becomes the attachment's uri.
                Uri fileUri = Uri.parse(FileUtils.saveToFile(context, uri.getPath(), PathResolver.resolve(context, reportManager.reportId)));
                reportManager.addAttachment(fileUri, Attachment.AttachmentType.VISUAL_USER_STEPS, imageUri.description);
            }
        }
    }
}
