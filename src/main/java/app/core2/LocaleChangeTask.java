/*
 * Applies a requested locale change. A null locale is only logged as a warning, and nothing
 * happens without an Environment2 instance or when the requested locale equals the one AppTheme
 * reports for the session context. Otherwise the new locale is stored and registered plugins are
 * told of the change. The old locale the plugins receive is the one read before the store.
 */
package app.core2;

import android.content.Context;

import com.instabug.library.core.plugin.Plugin;
import safe.VoidAction;
import ui.AppTheme;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class LocaleChangeTask implements VoidAction {
    public final Locale locale;

    public LocaleChangeTask(Locale locale) {
        this.locale = locale;
    }

    @Override // safe.VoidAction
    public final void run() {
        if (this.locale == null) {
            InstabugSDKLogger.w("IBG-Core", "locale object passed to Instabug.setLocale is null");
            return;
        }
        if (Environment2.getInstance() != null) {
            SessionManager sessionManager = Environment2.getInstance().sessionManager;
            Locale locale = this.locale;
            // getClass() throws NullPointerException here if the environment has no session
            // manager, before anything is read or stored.
            sessionManager.getClass();
            AppTheme appTheme = AppTheme.getInstance();
            Context context = sessionManager.getContext();
            // getLocale is static, so this getClass() call is the step that fails on a null theme
            // instance.
            appTheme.getClass();
            Locale currentLocale = AppTheme.getLocale(context);
            // Locale.equals compares every field, so asking for the locale already in use ends
            // here, with nothing stored and no plugin called.
            if (currentLocale.equals(locale)) {
                return;
            }
            android.support.v4.media.session.a_2.g().d = locale;
            // Plugins are iterated while holding the lock on com.instabug.library.core.plugin.c.a, and each receives both the old
            // and the new locale.
            synchronized (com.instabug.library.core.plugin.c.a) {
                // When this check returns false, the new locale has already been stored above, but
                // no plugin is notified.
                if (com.instabug.library.core.plugin.c.c("notifyPluginsLocaleChanged()")) {
                    Iterator<Plugin> it = ((ArrayList<Plugin>) com.instabug.library.core.plugin.c.b).iterator();
                    while (it.hasNext()) {
                        ((Plugin) it.next()).onLocaleChanged(currentLocale, locale);
                    }
                }
            }
        }
    }
}
