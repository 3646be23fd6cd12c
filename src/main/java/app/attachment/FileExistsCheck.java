/*
 * Function reference bound to an ElteTiaScreen receiver that accepts an attachment only when three
 * checks pass: its path d is set, that path names an existing file, and the file's length is above
 * zero. Each failing case leaves the result null, which is turned into a logged error and FALSE,
 * so the caller always gets a non-null Boolean it can use as a filter.
 */
package app.attachment;

import com.instabug.library.model.Attachment;

import java.io.File;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import addresselement.Utils;

public final class FileExistsCheck extends FunctionReferenceImpl implements Function1 {
    public FileExistsCheck(Object obj) {
        super(1, obj, ElteTiaScreen.class, "attachmentFileExistsOrLog", "attachmentFileExistsOrLog(Lcom/instabug/library/model/Attachment;)Z", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Attachment attachment = (Attachment) obj;
        Intrinsics.checkNotNullParameter(attachment, "p0");
        ElteTiaScreen elteTiaScreen = (ElteTiaScreen) this.receiver;
        elteTiaScreen.getClass();
        String path = attachment.d;
        Boolean bool = null;
        if (path != null) {
            File file = new File(path);
            if (!file.exists()) {
                file = null;
            }
            if (file != null) {
                // A zero-length file is rejected the same way as a missing one.
                File nonEmptyFile = file.length() > 0 ? file : null;
                if (nonEmptyFile != null) {
                    bool = Boolean.TRUE;
                }
            }
        }
        // Null here means one of the three checks failed.
        if (bool == null) {
            String format = String.format("Skipping attachment file of type %s because it's either not found or empty.", Arrays.copyOf(new Object[]{attachment.f}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            Utils.logError(format);
            bool = Boolean.FALSE;
        }
        return bool;
    }
}
