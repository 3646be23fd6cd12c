package nz.alrevia.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import app.network.config.NetworkEnvironment
import app.router.AppComponent
import app.router.BaseApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import nz.alrevia.backend.BackendStandIn
import nz.alrevia.core.config.firebase.RemoteConfigInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import support.SupportModule

/**
 * The app starts as it does on a device, on the backend stand-in: the manifest's application, its
 * initializers, then the launcher activity with its injected fields and its navigation graph.
 * Signed out, the first screen is the landing screen with its log-in and sign-up buttons. The test
 * prints what that screen shows and saves it as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun launcherActivityStartsSignedOut() = BackendStandIn().use { backend ->
        saveEnvironment(NetworkEnvironment.CustomEnvironment(backend.url))
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AlreviaApp)
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        assertEquals(backend.url + "/", component.retrofitProvider.get().baseUrl().toString())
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

            val root = activity.window.decorView
            val shown = composeRoots(root).flatMap { describe(it.semanticsOwner.rootSemanticsNode) }.toList()
            println("The first screen shows:\n" + shown.joinToString("\n") { "  $it" })
            val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(screenshot))
            val file = File("target/first-screen.png").absoluteFile
            file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $file")

            assertTrue(app.getString(R.string.landing_title) in shown.joinToString())
            assertTrue("Button \"${app.getString(R.string.landing_log_in)}\"" in shown)
            assertTrue("Button \"${app.getString(R.string.landing_sign_up)}\"" in shown)
        }
    }

    /**
     * What the debug drawer does before it restarts the app: the environment goes to the app's
     * preferences, here written before the application starts (it starts lazily, on first use),
     * into the data directory that Robolectric gives the package.
     */
    private fun saveEnvironment(environment: NetworkEnvironment) {
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("nz.alrevia.app-dataDir").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val preferences = PreferenceDataStoreFactory.create(scope = scope) {
            File(dataDir, "files/datastore/app_preferences.preferences_pb")
        }
        runBlocking { SupportModule(0).provideNetworkConfig(preferences, scope).updateEnvironment(environment) }
        scope.cancel()
    }

    private fun composeRoots(view: View): Sequence<ViewRootForTest> = when (view) {
        is ViewRootForTest -> sequenceOf(view)
        is ViewGroup -> (0 until view.childCount).asSequence().flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptySequence()
    }

    /** One line for each text and control with a size on screen, in the merged tree that accessibility reads. */
    private fun describe(node: SemanticsNode): Sequence<String> = sequence {
        val config = node.config
        val text = (config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it) }
            ?: config.getOrNull(SemanticsProperties.Text).orEmpty()) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        val kind = config.getOrNull(SemanticsProperties.Role)?.toString()
            ?: if (config.getOrNull(SemanticsActions.OnClick) != null) "Button" else "Text"
        val shown = !node.boundsInWindow.isEmpty
        if (shown && (text.isNotEmpty() || kind != "Text")) yield("$kind " + text.joinToString(" ") { "\"$it\"" })
        node.children.forEach { yieldAll(describe(it)) }
    }
}
