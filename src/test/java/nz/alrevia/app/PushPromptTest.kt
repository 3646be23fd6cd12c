/*
 * Turns on the push prompt through the app's AppComponent override source before logging in. It
 * then reads the permission request recorded on the activity's shadow. Finally it polls the
 * repository that remembers whether the app has asked.
 */
package nz.alrevia.app

import android.Manifest
import app.notifications.permissions.DefaultNotificationsPermissionRequestedRepository
import app.router.AppComponent
import app.router.BaseApplication
import kotlinx.coroutines.runBlocking
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * With the prompt turned on (the debug drawer's override of push_notifications_prompt_on_authentication),
 * the app asks for the notification permission after a login, and remembers that it asked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class PushPromptTest {
    companion object {
        /**
         * Runs once before the class's test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun asksForTheNotificationPermissionAfterALogin(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            // The app is cast to BaseApplication to reach its generated component, and the
            // override is put in place before logIn, so the post-login prompt sees it.
            val component = (app as BaseApplication).generatedComponent() as AppComponent
            component.overrideSourceProvider.get().put("push_notifications_prompt_on_authentication", "true")
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            // The request is read as soon as logIn returns, so it must already have been made; no
            // request gives null, and the equality below then fails.
            val asked = shadowOf(driver.activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked?.requestedPermissions?.toList())
            driver.waitUntil("The request remembered") {
                // A fresh repository is built on each poll until its flow yields true.
                runBlocking { DefaultNotificationsPermissionRequestedRepository(app, this).getHasRequestedFlow().await() }
            }
        }
    }
}
