/*
 * Turns one attachment into a pair of that attachment and a POST BugRequest for the crash
 * attachments endpoint, using the url and headers of the Termination captured at construction.
 * When the Termination has no url, the pair carries a null request, which ResponseNonNullFilter
 * can drop. Optional metadata fields and the file part are added only when their source values are
 * present.
 */
package app.attachment;

import com.instabug.library.model.Attachment;

import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import multipart.FilePart;

import request.BugRequest;
import request.KeyValue;

import requestutils.RequestUtils;

import termination.Termination;

public final class UploadRequestBuilder extends Lambda implements Function1 {
    public final ElteTiaScreen owner;
    public final Termination termination;

    public UploadRequestBuilder(ElteTiaScreen elteTiaScreen, Termination termination) {
        super(1);
        this.owner = elteTiaScreen;
        this.termination = termination;
    }

    @Override
    public final Object invoke(Object obj) {
        BugRequest bugRequest;
        Attachment attachment = (Attachment) obj;
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        ElteTiaScreen elteTiaScreen = this.owner;
        elteTiaScreen.getClass();
        Termination termination = this.termination;
        Intrinsics.checkNotNullParameter(termination, "termination");
        String token = termination.url;
        if (token == null) {
            bugRequest = null;
        } else {
            // The Termination url serves as the crash token: a url of abc gives
            // /crashes/abc/attachments. replaceAll treats $ and \ in the token as group references
            // and escapes.
            Pattern compile = Pattern.compile(":crash_token");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
            String replaceAll = compile.matcher("/crashes/:crash_token/attachments").replaceAll(token);
            Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            BugRequest.Builder builder = new BugRequest.Builder();
            builder.url = replaceAll;
            builder.method = "POST";
            RequestUtils.addHeaders(builder, termination.headers);
            Attachment.b_3 type = attachment.f;
            if (type != null) {
                // This field is added only when f is non-null.
                builder.addField(new KeyValue<>("metadata[file_type]", type));
            }
            String duration = attachment.i;
            if (duration != null) {
                Attachment.b_3 type2 = attachment.f;
                // Duration is only sent for audio attachments
                if (type2 != Attachment.b_3.AUDIO) {
                    duration = null;
                }
                if (duration != null) {
                    builder.addField(new KeyValue<>("metadata[duration]", duration));
                }
            }
            String name = attachment.c;
            String path = attachment.d;
            if (name != null && path != null) {
                // The file part needs both name and path; if either is null, the request is built
                // with no file.
                builder.file = new FilePart("file", name, path, attachment.d());
            }
            bugRequest = builder.build();
        }
        return new Pair<>(attachment, bugRequest);
    }
}
