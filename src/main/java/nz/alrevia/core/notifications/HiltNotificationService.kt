/*
 * Gives the messaging service Hilt injection: it builds the service component lazily and has that
 * component inject the service in onCreate.
 */
package nz.alrevia.core.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import notifications.NotificationPreferences

/**
 * The push messaging service's Hilt base: before the service starts, its fields are injected from
 * the service component that the application's component builds.
 */
abstract class HiltNotificationService : FirebaseMessagingService(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the component is built on first use, in onCreate, once the service is attached to
     * its application.
     */
    private val componentManager by lazy { ServiceComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs before super.onCreate(), so fields are set for anything the base class
     * starts. Only a NotificationService subclass works; any other fails the cast.
     */
    override fun onCreate() {
        (generatedComponent() as NotificationPreferences).injectNotificationService(this as NotificationService)
        super.onCreate()
    }
}
