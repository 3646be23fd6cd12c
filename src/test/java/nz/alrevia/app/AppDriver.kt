package nz.alrevia.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.startup.InitializationProvider
import app.network.config.NetworkEnvironment
import java.io.Closeable
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import nz.alrevia.backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import support.SupportModule

/**
 * Starts the app on the backend stand-in as a device does (the environment saved first, the
 * application, its initializers, then the launcher activity), and reads and works its screens
 * through the merged semantics tree, as accessibility does.
 */
@OptIn(ExperimentalComposeUiApi::class)
class AppDriver(backend: BackendStandIn) : Closeable {
    init {
        saveEnvironment(NetworkEnvironment.CustomEnvironment(backend.url))
    }

    val app = RuntimeEnvironment.getApplication()

    private val controller: ActivityController<MainActivity>

    /** The first throw on the main thread that nothing in the app caught: on a device, the app's crash. */
    @Volatile private var crash: Throwable? = null

    init {
        val main = Thread.currentThread()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread === main) crash = crash ?: e else e.printStackTrace()
        }
        // Robolectric starts no content provider: the startup provider of the merged manifest is
        // started here, and runs the initializers that the manifest names.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "nz.alrevia.app.androidx-startup")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    val activity: MainActivity get() = controller.get()

    private val root: View get() = activity.window.decorView

    /** One line for each text and control with a size on screen: `Button "Log in"`. */
    fun shown(): List<String> = roots().flatMap { describe(it.semanticsOwner.rootSemanticsNode) }.toList()

    /** Lets the app run (its network calls too) until [text] shows, for up to ten seconds. */
    fun waitFor(text: String): List<String> {
        repeat(100) {
            val shown = shown()
            if (shown.any { text in it }) return shown
            Thread.sleep(100)
            step()
        }
        throw AssertionError("\"$text\" did not show; the screen shows:\n" + shown().joinToString("\n"))
    }

    /**
     * Runs the main thread's next tasks, 100 at most, moving the clock on to each: a loader that
     * loops its animation posts a new frame after each frame, so the main thread is never idle.
     */
    private fun step() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(100) {
            crash?.let { throw AssertionError("The app crashed", it) }
            if (looper.nextScheduledTaskTime == Duration.ZERO) return
            looper.runOneTask()
        }
        crash?.let { throw AssertionError("The app crashed", it) }
    }

    /** From the landing screen: "Log in", then the email and password form filled and sent. */
    fun submitLogin(email: String, password: String) {
        click(app.getString(R.string.landing_log_in))
        waitFor(app.getString(R.string.email_and_password_forgot_password))
        enter(email, password)
        click(app.getString(R.string.landing_log_in))
    }

    /**
     * Logs in from the landing screen with email and password, keeps the password for next time,
     * and waits for the tabs.
     */
    fun logIn(email: String, password: String) {
        submitLogin(email, password)
        waitFor(app.getString(R.string.login_next_time_title))
        click(app.getString(R.string.continue_using_password))
        click(app.getString(R.string.button_continue))
        waitFor(app.getString(R.string.done))
        click(app.getString(R.string.done))
        waitFor("Tab \"${app.getString(R.string.tab_label_wallet)}\"")
    }

    /** Clicks the control that shows [text], or that holds a text or icon that shows it. */
    fun click(text: String) {
        fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null
        val showing = nodes().filter { text in texts(it) }
        val target = showing.firstOrNull(::clickable)
            ?: showing.mapNotNull { node -> generateSequence(node) { it.parent }.firstOrNull(::clickable) }.firstOrNull()
            ?: throw AssertionError("Nothing to click shows \"$text\":\n" + shown().joinToString("\n"))
        target.config[SemanticsActions.OnClick].action!!.invoke()
        step()
    }

    /**
     * Types [values] into the last text fields on screen, in their order: those of the top screen,
     * while the screen that it came from still shows beneath it.
     */
    fun enter(vararg values: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.toList().takeLast(values.size)
        values.forEachIndexed { i, value -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        step()
    }

    fun screenshot(name: String): File {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return File("target/$name.png").absoluteFile.also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    override fun close() = controller.close()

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

    private fun roots(): Sequence<ViewRootForTest> =
        composeRoots(root).onEach { it.measureAndLayoutForTest() }

    private fun composeRoots(view: View): Sequence<ViewRootForTest> = when (view) {
        is ViewRootForTest -> sequenceOf(view)
        is ViewGroup -> (0 until view.childCount).asSequence().flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptySequence()
    }

    private fun nodes(): Sequence<SemanticsNode> {
        fun all(node: SemanticsNode): Sequence<SemanticsNode> =
            sequenceOf(node) + node.children.asSequence().flatMap { all(it) }
        return roots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }.filter { !it.boundsInWindow.isEmpty }
    }

    private fun texts(node: SemanticsNode): List<String> = with(node.config) {
        listOfNotNull(getOrNull(SemanticsProperties.EditableText)?.text) +
            getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun describe(node: SemanticsNode): Sequence<String> = sequence {
        val text = texts(node)
        val kind = node.config.getOrNull(SemanticsProperties.Role)?.toString()
            ?: if (node.config.getOrNull(SemanticsActions.OnClick) != null) "Button" else "Text"
        if (!node.boundsInWindow.isEmpty && (text.isNotEmpty() || kind != "Text")) {
            yield("$kind " + text.joinToString(" ") { "\"$it\"" })
        }
        node.children.forEach { yieldAll(describe(it)) }
    }

    /**
     * Spreads two fingers apart from the middle of the screen, from 100 to 400 pixels, as a
     * pinch-out (zoom) gesture.
     */
    fun pinch() {
        val view = roots().first().view
        val (x, y) = view.width / 2f to view.height / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, spread: Float, fingers: Int = 2) {
            val properties = Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(fingers) { MotionEvent.PointerCoords().apply { this.x = x; this.y = y + (if (it == 0) -spread else spread) / 2; pressure = 1f; size = 1f } }
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        touch(MotionEvent.ACTION_DOWN, 100f, fingers = 1)
        touch(MotionEvent.ACTION_POINTER_DOWN or second, 100f)
        for (spread in 120..400 step 20) touch(MotionEvent.ACTION_MOVE, spread.toFloat())
        touch(MotionEvent.ACTION_POINTER_UP or second, 400f)
        touch(MotionEvent.ACTION_UP, 400f, fingers = 1)
        step()
    }

    companion object {
        /**
         * Writes a config override (the debug drawer's app configuration, kept in the
         * `config_overrides` preferences) before the application starts, as [saveEnvironment]
         * writes the environment.
         */
        fun writeConfigOverride(key: String, value: String) {
            val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("nz.alrevia.app-dataDir").toFile()
            File(dataDir, "shared_prefs").mkdirs()
            File(dataDir, "shared_prefs/config_overrides.xml").writeText(
                "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n    <string name=\"$key\">$value</string>\n</map>\n",
            )
        }
    }
}
