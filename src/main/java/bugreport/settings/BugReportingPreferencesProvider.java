/*
 * Supplies the Instabug shared preferences store named for bug reporting as a no-argument
 * function, exposed through one shared instance.
 */
package bugreport.settings;

import android.content.Context;

import com.instabug.library.Instabug;

import com.instabug.library.internal.servicelocator.CoreServiceLocator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BugReportingPreferencesProvider extends Lambda implements Function0 {
    public static final BugReportingPreferencesProvider INSTANCE = new BugReportingPreferencesProvider();

    public BugReportingPreferencesProvider() {
        // Arity zero matches the no-argument invoke required by Function0.
        super(0);
    }

    @Override // p20.Function0
    public final Object invoke() {
        Context context = Instabug.getApplicationContext();
        // With no application context available, null is returned, so the value a caller reads may
        // be null.
        if (context == null) {
            return null;
        }
        return CoreServiceLocator.getInstabugSharedPreferences(context, "instabug_bug_reporting");
    }
}
