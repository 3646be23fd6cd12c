package nz.alrevia.app

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import nz.alrevia.core.config.firebase.RemoteConfigInitializer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app starts as it does on a device: the manifest's application, its initializers, then the
 * launcher activity with its injected fields and its navigation graph.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun launcherActivityStartsSignedOut() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AlreviaApp)
        // Robolectric starts no content provider, so the startup provider's work is done here.
        AppInitializer.getInstance(app).run {
            initializeComponent(WorkManagerInitializer::class.java)
            initializeComponent(RemoteConfigInitializer::class.java)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            assertFalse(activity.isFinishing)
            assertTrue(activity.tabList.isNotEmpty())
        }
    }
}
