/*
 * Reports fragment lifecycle states once each, and holds unrelated helpers: Okio socket and stream
 * wrappers, a session classifier, a custom attribute loader, a list-edge picker and two name
 * tables. reportFragmentState checks the global reporting state, then tests the state's bit
 * against the mask kept in the screen's h. It then rewrites that mask with nextFlagMask and sends
 * the label from fragmentStateName to lp.a_2.g().f. A parent screen goes through the same path
 * before its child.
 */
package app.drawing

import com.google.android.gms.internal.measurement.zzow
import app.core2.ReportingState
import app.core2.ReportStateManager
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.concurrent.TimeUnit
import com.instabug.library.model.UserAttributes
import com.google.android.gms.measurement.internal.zzfx
import okio.RealBufferedSink
import okio.RealBufferedSource
import okio.Sink
import okio.SocketAsyncTimeout
import okio.Source
import okio.Timeout
import okio.InputStreamSource
import okio.OutputStreamSink
import kotlin.text.StringsKt

object LifecycleUtils : hr.f_2, zzfx {
    @JvmField
    val reservedEventParams = arrayOf(
        "firebase_last_notification",
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "last_advertising_id_reset",
        "first_open_after_install",
        "lifetime_user_engagement",
        "session_user_engagement",
        "non_personalized_ads",
        "ga_session_number",
        "ga_session_id",
        "last_gclid",
        "session_number",
        "session_id"
    )

    /**
     * Entries line up by position with reservedEventParams; the last two repeat _sno and _sid, so
     * session_number and session_id share aliases with the ga_ pair.
     */
    @JvmField
    val reservedParamAliases = arrayOf(
        "_ln",
        "_fot",
        "_fvt",
        "_ldl",
        "_id",
        "_lair",
        "_fi",
        "_lte",
        "_se",
        "_npa",
        "_sno",
        "_sid",
        "_lgclid",
        "_sno",
        "_sid"
    )

    /**
     * Each state is one bit, in lifecycle order, so comparing values also orders the states.
     */
    private const val ATTACHED = 0x0001
    private const val VIEW_CREATED = 0x0002
    private const val STARTED = 0x0004
    private const val RESUMED = 0x0008
    private const val PAUSED = 0x0010
    private const val STOPPED = 0x0020
    private const val DETACHED = 0x0040

    /**
     * Helper method to find next composite flag
     * Adds the flags below the given state; from PAUSED on only the 0x70 range is kept
     */
    @JvmStatic
    fun nextFlagMask(bits: Int): Int {
        // Callers assign this mask rather than OR it, so PAUSED drops the earlier bits and those
        // states can be reported again.
        if (bits == PAUSED) return bits
        var lowerMask = 0
        for (bit in 0 until bits.countTrailingZeroBits()) {
            lowerMask = lowerMask or (1 shl bit)
        }
        // Before PAUSED every lower bit is kept, so STARTED 0x04 gives 0x07. From STOPPED on only
        // bits 0x10 to 0x40 survive, so STOPPED gives 0x30 and DETACHED gives 0x70.
        val keptBits = if (bits < PAUSED) 0xFF else 0x70
        return (lowerMask and keptBits) or bits
    }

    /**
     * Main Method to determine if screen needs to be reported on lifecycle event
     */
    @JvmStatic
    fun reportFragmentState(state: Int, fragment: com.instabug.library.tracking.h, parent: or.x_2) {
        // While reporting is off no mask changes, so states seen then can still be reported later.
        if (ReportStateManager.a().a !== ReportingState.ENABLED) return
        // Check latest state flag and return if screen already reported
        if (fragment.h and state > 0) return

        // persisting latest logged state
        fragment.h = nextFlagMask(state)
        var rootScreen: com.instabug.library.tracking.h? = null
        if (parent is com.instabug.library.tracking.h) {
            rootScreen = parent
        }
        // Check if parent exists and is not reported for current state, subsequently report
        rootScreen?.let { root ->
            // the parent is only reported for states before PAUSED
            val rootNotReported = ((root.h and state) == 0) && (state < 0x10)

            // The parent is marked before its event is sent, and its event goes out before the
            // child's. With a parent mask of 0x07, RESUMED makes it 0x0F and reports it, and a
            // repeat RESUMED is skipped.
            if (rootNotReported) {
                root.h = nextFlagMask(state)
                fragmentStateName(state, root)?.let { stateName ->
                    lp.a_2.g().f(stateName, root.e(), root.f())
                }
            }
        }
        // A state with no label, such as a combined mask, still updates the mask but sends
        // nothing.
        fragmentStateName(state, fragment)?.let { name ->
            lp.a_2.g().f(name, fragment.e(), fragment.f())
        }
    }

    /**
     * Helper Method to fetch display Name of Fragment lifecycle state
     */
    @JvmStatic
    fun fragmentStateName(state: Int, screen: com.instabug.library.tracking.h): String? {
        return when (state) {
            ATTACHED -> "FRAGMENT_ATTACHED"
            VIEW_CREATED -> "FRAGMENT_VIEW_CREATED"
            STARTED -> "FRAGMENT_STARTED"
            RESUMED -> {
                // RESUMED is the only state whose label depends on the screen: when screen.d is
                // true it gets the dialog label.
                val report = if (screen.d) {
                    "DIALOG_FRAGMENT_RESUMED"
                } else {
                    null
                }
                return report ?: "FRAGMENT_RESUMED"
            }

            PAUSED -> "FRAGMENT_PAUSED"
            STOPPED -> "FRAGMENT_STOPPED"
            DETACHED -> "FRAGMENT_DETACHED"
            else -> null
        }
    }

    @JvmStatic
    fun Sink.wrapSource() = RealBufferedSink(this)

    @JvmStatic
    fun Source.wrapSink() = RealBufferedSource(this)

    @JvmStatic
    fun t2.l_2.applyWithDefaults(target: t2.m_2.a_2, initialOffset: Float = 0f) =
        a(target, initialOffset, 0f)

    // 3: no start time, 1: new billable session, 2: session stitched or stitching disabled
    override fun c(startTime: qq.b_2): Int {
        val startMicros = startTime.c
        var newSession = false
        var result = 1
        // A start of -1 gives 3 without reading the session config.
        if (startMicros == -1L) {
            result = 3
        } else {
            val sessionConfig = gr.o_2.a
            val properties = gr.o_2.b
            if (gr.o_2.c.c(sessionConfig, properties[0]) as Boolean) {
                // Elapsed time is start minus sessionConfig.b() in whole seconds, and a b() of -1
                // forces a new session. For example, 5,000,000 µs minus 2,000,000 µs is 3 s, which
                // is stitched when the limit from properties[2] is at least 3.
                val elapsedSeconds = if (sessionConfig.b() != -1L) {
                    TimeUnit.MICROSECONDS.toSeconds(startMicros - sessionConfig.b())
                } else {
                    sessionConfig.b()
                }
                if (elapsedSeconds != -1L &&
                    elapsedSeconds <= (gr.o_2.e.c(sessionConfig, properties[2]) as Number).toInt()
                ) {
                    b20.g_2.o0("IBG-Core", "session stitched")
                } else {
                    b20.g_2.o0("IBG-Core", "started new billable session")
                    newSession = true
                }
            }
            if (!newSession) {
                result = 2
            }
        }
        return result
    }

    fun getCustomAttributes(): UserAttributes? {
        // After c is replaced by the result of d4.a_2().h it must be a HashMap, or the cast
        // throws. An empty map yields null rather than empty attributes.
        val config = y9.c_2.b(rp.a_2.a())
        config.c = d4.a_2().h(config.c)
        val customAttributes = (config.c as HashMap<*, *>).takeIf { it.isNotEmpty() }

        return customAttributes?.let {
            UserAttributes().apply {
                c = it
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun wrapOutputStream(stream: Socket): tc0.b_2 {
        // One SocketAsyncTimeout goes to both the sink and tc0.b_2; getOutputStream throws
        // IOException on a closed or unconnected socket.
        val timeout: SocketAsyncTimeout = SocketAsyncTimeout(stream)
        val sink: OutputStreamSink = OutputStreamSink(
            stream.getOutputStream(),
            timeout
        )
        return tc0.b_2(timeout, sink)
    }

    @JvmStatic
    fun wrapInputStream(stream: InputStream): InputStreamSource {
        return InputStreamSource(stream, Timeout())
    }

    @JvmStatic
    @Throws(IOException::class)
    fun wrapSocket(stream: Socket): tc0.c_2 {
        // As in wrapOutputStream, one timeout drives the source and is passed on together with it.
        val socket = SocketAsyncTimeout(stream)
        return tc0.c_2(
            socket,
            InputStreamSource(
                stream.getInputStream(),
                socket
            )
        )
    }

    @JvmStatic
    fun isGetsockNameFailure(e: AssertionError): Boolean {
        // True only with a non-null cause and StringsKt.G returning true for the message, the text
        // getsockname failed and false; a null message gives false.
        return e.cause != null && e.message?.let { StringsKt.G(it, "getsockname failed", false) } == true
    }

    @JvmStatic
    fun getEdgePosition(index: Int, total: Int) = when {
        // Full must be checked first so a single item is not taken as Top. With total 3, indices
        // 0, 1 and 2 give Top, Side and Bottom.
        index == 0 && total == 1 -> EdgeSelection.Full
        index == 0 -> EdgeSelection.Top
        index == total - 1 -> EdgeSelection.Bottom
        else -> EdgeSelection.Side
    }

    override fun x(): Any? {
        return zzow.c.x().p()
    }

}
