/*
 * Presenter for the invocation dialog. It captures the view's width and height once, at
 * construction, and also holds a selected option and a handler. Its static helper starts one
 * UriFileTask per given Uri, but only when an application context exists; otherwise it logs a
 * verbose message and starts nothing.
 */
package ui.prompt;

import android.net.Uri;
import android.os.Handler;

import com.instabug.library.Instabug;
import attachments.UriFileTask;
import mvp.BasePresenter;
import com.instabug.library.util.InstabugSDKLogger;

public final class InvocationDialogPresenter extends BasePresenter {

    public final InvocationDialogView view;
    public PromptOption selectedOption;
    public int width, height;
    public Handler handler;

    public InvocationDialogPresenter(InvocationDialogView view) {
        super(view);
        this.view = view;
        this.width = view.getWidth();
        this.height = view.getHeight();

        android.support.v4.media.session.a_2.g().o = false;
    }

    public static void dumpAttachments2(final Uri... attachments) {
        String logTag = "IBG-Core";
        if (Instabug.getApplicationContext() != null) {
            for (final Uri attachment : attachments) {
                new UriFileTask(attachment).execute(null);
            }
        } else
            InstabugSDKLogger.v(logTag, "Can't execute dumpAttachments() due to null context");
    }
}
