/*
 * Attachment picker listener that forwards the outcome to PluginNotifier.notifyPlugin with the
 * stored plugin: the selected Uri on selection, or null on cancellation.
 */
package app.signin;

import android.app.AlertDialog;
import android.net.Uri;

import app.instabug.core.AttachmentPicker;
import app.plugins.PluginNotifier;

public final class PluginCallbacks implements AttachmentPicker.Listener {
    public final Object callbackTarget;
    public final Object dialog;

    public PluginCallbacks(PluginNotifier notifier, com.instabug.library.core.plugin.b_2 plugin) {
        this.callbackTarget = notifier;
        this.dialog = plugin;
    }

    @Override
    public final void onCancelled() {
        PluginNotifier notifier = (PluginNotifier) this.callbackTarget;
        com.instabug.library.core.plugin.b_2 plugin = (com.instabug.library.core.plugin.b_2) this.dialog;
        // Only checks that the notifier is non-null, since notifyPlugin is static.
        notifier.getClass();
        PluginNotifier.notifyPlugin((Uri) null, plugin);
    }

    @Override
    public final void onSelected(Uri uri) {
        PluginNotifier notifier = (PluginNotifier) this.callbackTarget;
        com.instabug.library.core.plugin.b_2 plugin = (com.instabug.library.core.plugin.b_2) this.dialog;
        notifier.getClass();
        PluginNotifier.notifyPlugin(uri, plugin);
    }

    /**
     * Both listener methods cast the fields to PluginNotifier and the plugin type, so they apply
     * to objects built with the first constructor.
     */
    public PluginCallbacks(NullRunnable nullRunnable, AlertDialog dialog) {
        this.callbackTarget = nullRunnable;
        this.dialog = dialog;
    }
}
