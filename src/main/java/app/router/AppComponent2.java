package app.router;

import componentmanager.ManagedComponent;
import nz.alrevia.core.braze.BrazeInitializer;
import nz.alrevia.core.config.firebase.RemoteConfigInitializer;
import nz.alrevia.core.tracking.logcat.LoggingInitializer;
import nz.alrevia.feature.inappmessages.InAppMessagesInitializer;
import app.widget.theme.WidgetComponent;
import app.widget.theme.WidgetModelProvider;

/**
 * The root component type implements every entry point that initializers and widget code look up,
 * so each one must be listed here to be reachable from the application.
 */
public abstract class AppComponent2 implements dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.f_2.a_2, ManagedComponent, AppInjector,
        BrazeInitializer.InitializerEntryPoint, RemoteConfigInitializer.InitializerEntryPoint,
        LoggingInitializer.InitializerEntryPoint, InAppMessagesInitializer.InitializerEntryPoint, WidgetComponent,
        WidgetModelProvider {

}
