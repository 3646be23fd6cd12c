/*
 * Checks a file uri and name, then stores them in the shared attachment map held by the core
 * settings singleton, keyed by uri. If either value is null, it logs a warning and stops. If the
 * uri fails validation or the map is absent, nothing is stored, but the uri is still logged.
 */
package app.core2;

import android.net.Uri;

import java.util.LinkedHashMap;

import files.UriValidator;
import com.instabug.library.util.InstabugSDKLogger;
import safe.VoidAction;
import settings.AppTheme;
import settings.CoreSettings;

public final class FileAttachmentTask implements VoidAction {
    public final Uri fileUri;
    public final String fileName;

    public FileAttachmentTask(Uri fileUri, String fileName) {
        this.fileUri = fileUri;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        Uri fileUri = this.fileUri;
        if (fileUri == null) {
            InstabugSDKLogger.w("IBG-Core", "fileUri object passed to Instabug.addFileAttachment() is null");
            return;
        }

        String fileNameWithExtension = this.fileName;
        if (fileNameWithExtension == null) {
            InstabugSDKLogger.w("IBG-Core", "fileNameWithExtension passed to Instabug.addFileAttachment() is null");
            return;
        }

        AppTheme.getInstance().getClass();
        LinkedHashMap fileAttachmentHashMap = CoreSettings.getInstance().fileAttachments;
        if (fileAttachmentHashMap != null && UriValidator.isValid(fileUri, 5.0)) {
            // At most three attachments are kept; the oldest one is dropped to make room for a new uri
            if (fileAttachmentHashMap.size() == 3 && !fileAttachmentHashMap.containsKey(fileUri)) {
                // The first key in iteration order is evicted; for an insertion-ordered map
                // holding A, B and C, adding D removes A.
                Uri firstUri = (Uri) fileAttachmentHashMap.keySet().iterator().next();
                fileAttachmentHashMap.remove(firstUri);
            }
            // A uri already present skips eviction and only has its name replaced.
            fileAttachmentHashMap.put(fileUri, fileNameWithExtension);
        }

        // Reached whether or not the attachment was stored.
        InstabugSDKLogger.d("IBG-Core", "addFileAttachment file uri: " + fileUri);
    }
}
