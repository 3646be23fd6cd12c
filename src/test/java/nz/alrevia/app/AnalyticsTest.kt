/*
 * Logs in, opens the explore tab and polls Robolectric's captured log. It waits for the app's
 * login event line and for the Firebase Analytics screen-view line of the explore route, then
 * checks that no permission was requested.
 */
package nz.alrevia.app

import android.util.Log
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/**
 * The login event reaches the app's log (MessageLogger), and each screen change logs a screen view
 * with Firebase Analytics (FirebaseEventTracker), named by the destination's route. The permission prompt is off by
 * default, so the login asks for no permission.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class AnalyticsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun logsEventsAndScreenViews(): Unit = BackendStandIn().use { backend ->
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        // The "FA" tag was made loggable at every level just above, before the app starts here, so
        // ShadowLog keeps the screen-view lines the library writes under it.
        AppDriver(backend).use { driver ->
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(driver.app.getString(R.string.tab_label_explore))
            // A function rather than a list, so each poll reads the log again as new lines arrive.
            val logs = { ShadowLog.getLogs().map { "${it.tag}: ${it.msg}" } }
            driver.waitUntil("The login event in the app's log") { "MessageLogger: Event: app_login" in logs() }
            // Only the start of the line is matched, since the line goes on after the route name.
            driver.waitUntil("The explore screen view in Firebase Analytics") {
                logs().any { it.startsWith("FA: Logging screen view with name, class: explore,") }
            }
            // Robolectric's activity shadow keeps the last permission asked for, so null means
            // none was requested during the whole run.
            assertNull(shadowOf(driver.activity).lastRequestedPermission)
        }
    }
}
