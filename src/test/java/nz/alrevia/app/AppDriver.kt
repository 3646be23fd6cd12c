package nz.alrevia.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.KeyEvent
import android.view.InputDevice
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.android.controller.ActivityController
import support.SupportModule

/**
 * Starts the app on the backend stand-in as a device does (the environment saved first, the
 * application, its initializers, then the launcher activity), and reads and works its screens
 * through the merged semantics tree, as accessibility does.
 */
@OptIn(ExperimentalComposeUiApi::class)
class AppDriver(backend: BackendStandIn, intent: Intent? = null) : Closeable {
    init {
        saveEnvironment(NetworkEnvironment.CustomEnvironment(backend.url))
    }

    val app = RuntimeEnvironment.getApplication()

    private var controller: ActivityController<MainActivity>

    /** The first throw on the main thread that nothing in the app caught: on a device, the app's crash. */
    @Volatile private var crash: Throwable? = null

    init {
        val main = Thread.currentThread()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread === main) crash = crash ?: e else e.printStackTrace()
        }
        // The package manager's part: it names the app's process after the package (Robolectric
        // leaves it null), so WorkManager knows it runs in the app's own process and runs its work.
        app.applicationInfo.processName = app.packageName
        // Robolectric starts no content provider: the startup provider of the merged manifest is
        // started here, and runs the initializers that the manifest names.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "nz.alrevia.app.androidx-startup")
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    val activity: MainActivity get() = controller.get()

    private val root: View get() = (started?.get()?.takeUnless { it.isFinishing } ?: activity).window.decorView

    /** One line for each text and control with a size on screen: `Button "Log in"`. */
    fun shown(): List<String> = readScreen { roots().flatMap { describe(it.semanticsOwner.rootSemanticsNode) }.toList() }

    /**
     * Reads the screen again when another thread of the app is reading its state at that moment
     * (seen once in `PreReleaseToolsTest`, where the bug-reporting SDK runs): Compose lets one thread
     * observe a window's reads at a time, and throws on the second.
     */
    private fun <T> readScreen(read: () -> T): T {
        repeat(20) {
            try {
                return read()
            } catch (e: IllegalArgumentException) {
                if (e.message?.startsWith("Detected multithreaded access") != true) throw e
                Thread.sleep(50)
            }
        }
        return read()
    }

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
     * Logs in from the landing screen with email and password, keeps the password (or the way
     * [nextTime] names) for next time, and waits for the tabs.
     */
    fun logIn(email: String, password: String, nextTime: String = app.getString(R.string.continue_using_password)) {
        submitLogin(email, password)
        waitFor(app.getString(R.string.login_next_time_title))
        click(nextTime)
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

    /** Types [values] into the Android text fields that show (a view inside a screen: Stripe's card form), in their order. */
    fun type(vararg values: String) {
        val fields = windows().flatMap { views(it) }.filterIsInstance<EditText>().filter { it.isShown }.toList()
        values.forEachIndexed { i, value -> fields[i].setText(value) }
        step()
    }

    /** Presses the keyboard's done action in the last Android text field that shows. */
    fun pressDone() {
        windows().flatMap { views(it) }.filterIsInstance<EditText>().last { it.isShown }.onEditorAction(EditorInfo.IME_ACTION_DONE)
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
        windows().flatMap { composeRoots(it) }.onEach { it.measureAndLayoutForTest() }

    private fun composeRoots(view: View): Sequence<ViewRootForTest> = when (view) {
        is ViewRootForTest -> sequenceOf(view)
        is ViewGroup -> (0 until view.childCount).asSequence().flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptySequence()
    }

    private fun nodes(): Sequence<SemanticsNode> {
        fun all(node: SemanticsNode): Sequence<SemanticsNode> =
            sequenceOf(node) + node.children.asSequence().flatMap { all(it) }
        return readScreen { roots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }.filter { !it.boundsInWindow.isEmpty }.toList() }
            .asSequence()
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

    /** The activity that [start] started, whose screen the driver works until it finishes. */
    private var started: ActivityController<out Activity>? = null

    /**
     * Starts the activity that [intent] names, as the system does for another app (a launcher). Its
     * window is shown as `visible()` shows it, but without idling the main thread: a loader that
     * animates without end never lets it idle.
     */
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().also { started = it }.get()
        shadowOf(Looper.getMainLooper()).runPaused {
            activity.window.attributes.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION
            ReflectionHelpers.setField(Activity::class.java, activity, "mDecor", activity.window.decorView)
            ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, activity, "makeVisible")
        }
        step()
        return activity
    }

    /** The web page that shows (the top one, while a page beneath it stays composed). */
    fun webView(): WebView = views(root).filterIsInstance<WebView>().last { it.isShown }

    private fun views(view: View): Sequence<View> = sequenceOf(view) +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence()

    /** Lets the app run until the page shown has loaded [url], for up to ten seconds. */
    fun waitForPage(url: String): WebView {
        repeat(100) {
            roots().toList() // measures and lays out, as a frame does: the page's scaffold composes then
            val page = runCatching { webView() }.getOrNull()
            if (page != null && shadowOf(page).lastLoadedUrl == url) return page
            Thread.sleep(100)
            step()
        }
        val pages = views(root).filterIsInstance<WebView>().map { "${shadowOf(it).lastLoadedUrl} (shown: ${it.isShown}, last script: ${shadowOf(it).lastEvaluatedJavascript})" }
        throw AssertionError("No page loaded $url; pages: ${pages.toList()}; the screen shows:\n" + shown().joinToString("\n"))
    }

    /** The page posts [message] to the app, as its script calls androidNativeAppInterface.postMessage. */
    fun postMessage(message: String) {
        val bridge = shadowOf(webView()).getJavascriptInterface("androidNativeAppInterface")
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, message)
        step()
    }

    /**
     * The user leaves the app and opens it again: MainActivity is destroyed and started anew in
     * the same process, whose stores keep their state.
     */
    fun restart() {
        controller.pause().stop().destroy()
        // As setup() does, but without idling the main thread, which the PIN screen never leaves.
        controller = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume()
        activity.window.attributes.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION
        ReflectionHelpers.setField(activity, "mDecor", activity.window.decorView)
        ReflectionHelpers.callInstanceMethod<Any?>(activity, "makeVisible")
        step()
    }

    /** The app goes to the background (another app or the home screen covers it). */
    fun background() {
        controller.pause().stop()
        step()
    }

    /** The app comes back to the foreground. */
    fun foreground() {
        controller.restart().resume()
        step()
    }

    /** Lets the app run (its network calls too) until [done] holds, for up to twenty seconds. */
    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            Thread.sleep(100)
            step()
        }
        throw AssertionError("$what did not happen; the screen shows:\n" + shown().joinToString("\n"))
    }

    /** Logs in and chooses [pin] for next time, as PinRegistrationTest does; ends on the tabs. */
    fun registerPin(email: String, password: String, pin: String) {
        submitLogin(email, password)
        waitFor(app.getString(R.string.login_next_time_title))
        click(app.getString(R.string.create_a_pin))
        click(app.getString(R.string.button_continue))
        waitFor(app.getString(R.string.choose_pin_title))
        pin.forEach { click(it.toString()) }
        waitFor(app.getString(R.string.confirm_pin_title))
        waitGone(app.getString(R.string.choose_pin_title)) // the digits of the screen leaving are still there
        pin.forEach { click(it.toString()) }
        waitFor("Button \"${app.getString(R.string.done)}\"")
        click(app.getString(R.string.done))
        waitFor("Tab \"${app.getString(R.string.tab_label_wallet)}\"")
    }

    /** The system back button, pressed and let go on the top window (a dialog's, or the activity's). */
    fun back() {
        step() // what the app has pending runs first (a back handler turned on or off)
        val window = windows().last()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        }
        step()
    }

    /** Swipes the last scrolling list on screen by [pixels] towards its end (back, if negative), and lets it settle. */
    fun scroll(pixels: Float = 600f) {
        val list = nodes().lastOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            ?: throw AssertionError("Nothing on screen scrolls")
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels)
        repeat(10) {
            Thread.sleep(20)
            step()
        }
    }

    /** The activity's window and those over it (a dialog's), bottom first, as the window manager holds them. */
    private fun windows(): Sequence<View> {
        val global = WindowManagerGlobal.getInstance()
        val others = global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it !== root }
        return sequenceOf(root) + others.asSequence()
    }

    /** Clicks the first control after the one that shows [text]: an unlabelled icon beside a text. */
    fun clickAfter(text: String) {
        val all = nodes().toList()
        val at = all.indexOfFirst { text in texts(it) }
        val target = all.drop(at + 1).firstOrNull { at >= 0 && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("Nothing to click follows \"$text\":\n" + shown().joinToString("\n"))
        target.config[SemanticsActions.OnClick].action!!.invoke()
        step()
    }

    /** Clicks the last control that shows [text]: the one on top, as a sheet's over its screen's. */
    fun clickLast(text: String) {
        val target = nodes().filter { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }.lastOrNull()
            ?: throw AssertionError("Nothing to click shows \"$text\":\n" + shown().joinToString("\n"))
        target.config[SemanticsActions.OnClick].action!!.invoke()
        step()
    }

    /** Scrolls the top screen's vertical list down, a screenful at most each time, until [text] shows. */
    fun scrollTo(text: String): List<String> {
        repeat(30) {
            step()
            val shown = shown()
            if (shown.any { text in it }) return shown
            val list = nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                ?: throw AssertionError("No list to scroll to \"$text\":\n" + shown.joinToString("\n"))
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, list.size.height / 2f)
            step()
        }
        throw AssertionError("\"$text\" did not show; the screen shows:\n" + shown().joinToString("\n"))
    }

    /** Runs the custom accessibility action [label] of the control that shows [text]. */
    fun act(label: String, text: String) {
        val action = nodes().filter { text in texts(it) }.flatMap { node -> generateSequence(node) { it.parent } }
            .flatMap { it.config.getOrNull(SemanticsActions.CustomActions).orEmpty() }.firstOrNull { it.label == label }
            ?: throw AssertionError("No action \"$label\" on \"$text\":\n" + shown().joinToString("\n"))
        action.action()
        step()
    }

    /**
     * The entry on top of the app's navigation (its destination and arguments). The NavController
     * has no handle outside the composition: it is found among the observers of the activity's
     * lifecycle, which it joins to follow the host.
     */
    fun currentEntry(): NavBackStackEntry {
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(activity.lifecycle) as Iterable<Map.Entry<Any, Any>>
        return observers.asSequence().map { it.key }
            .flatMap { observer -> observer.javaClass.declaredFields.asSequence().map { it.apply { isAccessible = true }.get(observer) } }
            .filterIsInstance<NavController>().first().currentBackStackEntry!!
    }

    /** Lets the app run until [text] no longer shows, for up to ten seconds. */
    fun waitGone(text: String) {
        repeat(100) {
            if (shown().none { text in it }) return
            Thread.sleep(100)
            step()
        }
        throw AssertionError("\"$text\" still shows:\n" + shown().joinToString("\n"))
    }

    /** Taps [part] of the text that holds it, as a finger does: a link inside a text has no action of its own. */
    fun tapText(part: String) {
        val node = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { part in it.text } }
            ?: throw AssertionError("No text holds \"$part\":\n" + shown().joinToString("\n"))
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val layout = layouts.first()
        val box = layout.getBoundingBox(layout.layoutInput.text.text.indexOf(part) + part.length / 2)
        val (x, y) = node.positionInWindow.let { it.x + box.center.x to it.y + box.center.y }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
        step()
    }

    /** Whether each switch that shows [text] is on, in the order of the screen. */
    fun checked(text: String): List<Boolean> = nodes()
        .filter { text in texts(it) }
        .mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        .map { it == ToggleableState.On }
        .toList()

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
