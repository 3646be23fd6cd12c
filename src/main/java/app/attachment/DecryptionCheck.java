/*
 * Function reference bound to an ElteTiaScreen receiver that checks an attachment with
 * UriValidator.isValid and returns the result as a Boolean, so it can serve as a filter. When the
 * check fails, it logs an error naming the attachment's f value before returning false.
 */
package app.attachment;

import com.instabug.library.model.Attachment;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import addresselement.Utils;

import validation.UriValidator;

public final class DecryptionCheck extends FunctionReferenceImpl implements Function1 {
    public DecryptionCheck(Object obj) {
        super(1, obj, ElteTiaScreen.class, "decryptOrLog", "decryptOrLog(Lcom/instabug/library/model/Attachment;)Z", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Attachment attachment = (Attachment) obj;
        Intrinsics.checkNotNullParameter(attachment, "p0");
        ElteTiaScreen elteTiaScreen = (ElteTiaScreen) this.receiver;
        // getClass() throws NullPointerException on a null receiver; nothing else of the receiver
        // is used.
        elteTiaScreen.getClass();
        boolean isValid = UriValidator.isValid(attachment);
        if (!isValid) {
            String format = String.format("Skipping Attachment file of type %s because it was not decrypted successfully.", Arrays.copyOf(new Object[]{attachment.f}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            Utils.logError(format);
        }
        return Boolean.valueOf(isValid);
    }
}
