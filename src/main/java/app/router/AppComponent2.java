/*
 * Declares an abstract class with no members of its own that bundles the Hilt singleton and
 * generated component interfaces with several builder and entry-point interfaces, so one
 * application-scoped object can be cast to any of them.
 */
package app.router;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import nz.alrevia.core.braze.BrazeInitializer;
import nz.alrevia.core.config.firebase.RemoteConfigInitializer;
import nz.alrevia.core.tracking.logcat.LoggingInitializer;
import nz.alrevia.feature.inappmessages.InAppMessagesInitializer;
import app.widget.theme.WidgetComponent;
import app.widget.theme.WidgetModelProvider;

/**
 * Any concrete subclass must implement every abstract method these interfaces declare; this class
 * adds none itself.
 */
public abstract class AppComponent2 implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, ApplicationInjector,
        BrazeInitializer.EntryPoint, RemoteConfigInitializer.EntryPoint,
        LoggingInitializer.LoggersProvider, InAppMessagesInitializer.InAppMessagesEntryPoint, WidgetComponent,
        WidgetModelProvider {

}
