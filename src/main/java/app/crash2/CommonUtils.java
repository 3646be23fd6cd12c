/*
 * Gathers unrelated static helpers together with the interface callbacks the shared instances
 * provide. The helpers cover number and colour formatting, sRGB gamma conversion and colour
 * blending, byte/short array conversion and comparison, coroutine job lookup and a yield-style
 * suspension, Compose modifiers and remembered state, serialization descriptor checks,
 * animation-state construction, a bit-packed matrix builder, and a handler for core events that
 * updates bug-reporting settings. Few helpers call each other: blendColors uses both gamma
 * conversions, matrixEqual uses arraysEqual, resumeOnDispatcher starts with ensureActive and
 * readBufferContent rethrows through sneakyThrow. The instance methods a, b, c, then and x carry
 * the interface callbacks, and only b and handleCoreEvent touch static state held in other
 * classes.
 */
package app.crash2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.activity.s_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.lifecycle.CoroutineLiveData;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.YieldContext;

import com.google.android.gms.internal.measurement.zzow;
import com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException;

import e10.g_2;

import java.io.EOFException;
import java.lang.reflect.Array;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.MissingFieldException;

import coil.util.HardwareBitmapService;


import kotlinx.serialization.descriptors.SerialDescriptor;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.SerialDescriptorForNullable;

import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzbj;

import androidx.compose.ui.layout.OnSizeChangedModifier;

import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector;

import app.tasks2.SuccessContinuation;
import app.tasks2.Task;
import com.google.android.gms.tasks.Tasks;

import kotlin.text.StringsKt;

import com.airbnb.lottie.parser.ValueParser;

/**
 * Implements four unrelated callback interfaces with stateless methods, so any of the shared
 * static instances can be handed out for any of them; all other members are static helpers that
 * need no instance.
 */
public class CommonUtils implements HardwareBitmapService, zzfx, SuccessContinuation, ValueParser {
    public static final CommonUtils instanceC = new CommonUtils();
    /**
     * Unlike the three final instances, this field is not final and starts null; nothing in this
     * class assigns it.
     */
    public static CommonUtils instance;
    public static final CommonUtils instanceD = new CommonUtils();
    public static final CommonUtils instanceE = new CommonUtils();

    /**
     * Each set bit of defaultsMask replaces one argument: bit 1 forces HALF_EVEN rounding, bit 2
     * forces two decimals and bit 4 turns grouping off, whatever the caller passed. For example, a
     * mask of 6 keeps the caller's rounding mode but formats with two decimals and no grouping
     * separators.
     */
    public static String formatDouble(double value, RoundingMode roundingMode, int decimals, boolean grouping, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            roundingMode = RoundingMode.HALF_EVEN;
        }
        if ((defaultsMask & 2) != 0) {
            decimals = 2;
        }
        if ((defaultsMask & 4) != 0) {
            grouping = false;
        }
        Intrinsics.g("mode", roundingMode);
        // The integer part is "#,##0" when grouping and "0" otherwise; the decimal point is added
        // only when decimals is non-zero, so zero decimals yields a pattern with no fraction part
        // at all.
        String pattern = s_2.a(grouping ? "#,##0" : "0", decimals == 0 ? "" : ".", StringsKt.z(decimals, "0"));
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        // DecimalFormat rounds with HALF_EVEN by default, so setting the mode explicitly is what
        // makes a caller's HALF_UP or other mode take effect.
        decimalFormat.setRoundingMode(roundingMode);
        String format = decimalFormat.format(value);
        Intrinsics.f("format.format(this)", format);
        return format;
    }

    /**
     * Returns the field b of an o30.b_2 descriptor, peels any number of
     * SerialDescriptorForNullable wrappers by recursing on their inner descriptor a, and returns
     * null for every other descriptor type.
     */
    public static final kotlin.reflect.KClass unwrapCause(SerialDescriptor descriptor) {
        Intrinsics.g("<this>", descriptor);
        if (descriptor instanceof o30.b_2) {
            return ((o30.b_2) descriptor).b;
        }
        if (descriptor instanceof SerialDescriptorForNullable) {
            return unwrapCause(((SerialDescriptorForNullable) descriptor).a);
        }
        return null;
    }

    /**
     * Reads the context element stored under the key Job.b_2.b; a context without one is treated
     * as a programming error and fails with IllegalStateException whose message includes the
     * context's text.
     */
    public static final Job requireJob(g20.f_2 context) {
        int jobKeyMarker = Job.d0;
        Job job = context.get(Job.b_2.b);
        if (job != null) {
            return job;
        }
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
    }

    /**
     * A context with no job counts as active and returns true; otherwise the result is the job's
     * own d() answer.
     */
    public static final boolean isJobActive(g20.f_2 context) {
        int jobKeyMarker = Job.d0;
        Job job = context.get(Job.b_2.b);
        return job != null ? job.d() : true;
    }

    /**
     * Builds CoroutineLiveData with the context in g20.h_2.b and a timeout of 5000 milliseconds,
     * the value CoroutineLiveData takes in that position.
     */
    public static CoroutineLiveData newDelayedTimeout(Function2 block) {
        g20.h_2 emptyContext = g20.h_2.b;
        return new CoroutineLiveData(emptyContext, 5000L, block);
    }

    public static final void requireNotNullObject(Object obj) {
        Intrinsics.g("<this>", obj);
    }

    /**
     * Sizes a hash table so expectedSize entries fit under a 0.75 load factor. Negative input is
     * returned unchanged, sizes 0 to 2 just add one, and larger sizes become size / 0.75 + 1
     * truncated: 12 gives 17 and 3 gives 5. From 1073741824 upward the float division could
     * overflow int, so the result is capped at Integer.MAX_VALUE.
     */
    public static final int growCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < 1073741824 ? (int) ((((float) expectedSize) / 0.75f) + 1.0f) : Integer.MAX_VALUE;
    }

    public static final Map singletonMapOf(Pair pair) {
        Intrinsics.g("pair", pair);
        // Collections.singletonMap gives an immutable one-entry map, so callers cannot add to or
        // remove from the result.
        Map singletonMap = Collections.singletonMap(pair.b, pair.c);
        Intrinsics.f("singletonMap(pair.first, pair.second)", singletonMap);
        return singletonMap;
    }

    /**
     * Wraps the callback in a new OnSizeChangedModifier and appends it to the receiver's chain
     * through modifier.n.
     */
    public static final Modifier onSizeChanged(Modifier modifier, Function1 onSizeChanged) {
        Intrinsics.g("<this>", modifier);
        Intrinsics.g("onSizeChanged", onSizeChanged);
        InspectableValueKt.a inspectorInfo = InspectableValueKt.a_6;
        return modifier.n(new OnSizeChangedModifier(onSizeChanged));
    }

    /**
     * Copies exactly size bytes from the input's buffer, starting at the read position kept in its
     * g_2 state, into destination at its current position.
     */
    public static final void readBufferContent(e10.e_2 input, ByteBuffer destination, int size) {
        try {
            Intrinsics.g("<this>", input);
            ByteBuffer source = input.b;
            g_2 bufferState = input.c;
            int readPosition = bufferState.b;
            // The readable span is c minus b of the state; with b = 10, c = 14 and size = 6 only 4
            // bytes remain, so EOFException is thrown before anything is copied.
            if (bufferState.c - readPosition < size) {
                throw new EOFException("Not enough bytes to read a buffer content of size " + size + ".");
            }
            int limit = destination.limit();
            try {
                // Narrowing destination's limit to position + size caps the copy at size bytes
                // even when destination has more room; the finally block restores the caller's
                // limit even when the copy throws.
                destination.limit(destination.position() + size);
                unnamed.b_2.t(source, destination, readPosition);
            } finally {
                destination.limit(limit);
            }
            Unit unit = Unit.a;
            // Runs only after a successful copy, so a failed read never reaches input.c(size).
            input.c(size);
        } catch (Throwable th) {
            // Every failure, including checked ones such as EOFException, is rethrown unchanged
            // and not wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * With no style, null ids give null, one id returns the map's own entry (null when the id is
     * absent), and several ids build a new a7.f_2 fed each looked-up entry through a() in array
     * order. A non-null style is itself passed each entry and returned. An empty id array with a
     * null style falls through and returns null.
     */
    public static a7.f_2 mergeNamed(a7.f_2 style, String[] styleIds, Map styles) {
        if (style == null) {
            if (styleIds == null) {
                return null;
            }
            if (styleIds.length == 1) {
                return (a7.f_2) styles.get(styleIds[0]);
            }
            if (styleIds.length > 1) {
                a7.f_2 merged = new a7.f_2();
                for (String styleId : styleIds) {
                    merged.a((a7.f_2) styles.get(styleId));
                }
                return merged;
            }
        } else if (styleIds != null && styleIds.length == 1) {
            style.a((a7.f_2) styles.get(styleIds[0]));
        } else if (styleIds != null && styleIds.length > 1) {
            for (String styleId : styleIds) {
                style.a((a7.f_2) styles.get(styleId));
            }
        }
        return style;
    }

    public static final Modifier scaleUp(Modifier modifier) {
        Intrinsics.g("<this>", modifier);
        // Returns the chain built by GraphicsLayerModifierKt.c with 1.2f as both leading float
        // arguments and the fixed trailing mask 131068.
        return androidx.compose.ui.graphics.GraphicsLayerModifierKt.c(modifier, 1.2f, 1.2f, 0.0f, 0.0f, 0.0f, null, false, 131068);
    }

    /**
     * Always throws, even when the computed set is empty. Missing bits are those required but not
     * seen: seen 0b0101 with required 0b0111 leaves 0b0010, so only descriptor.h(1) is collected.
     * Bits are scanned lowest first over all 32 positions, shifting with >>> so the sign bit never
     * refills the mask.
     */
    public static final void throwMissingFields(int seenMask, int requiredMask, SerialDescriptor descriptor) {
        Intrinsics.g("descriptor", descriptor);
        ArrayList missingFields = new ArrayList();
        int missing = (~seenMask) & requiredMask;
        for (int index = 0; index < 32; index++) {
            if ((missing & 1) != 0) {
                missingFields.add(descriptor.h(index));
            }
            missing >>>= 1;
        }
        throw new MissingFieldException(descriptor.a(), missingFields);
    }

    public static String toRgbaString(int color) {
        Object[] args = new Object[4];
        args[0] = Integer.valueOf(Color.red(color));
        args[1] = Integer.valueOf(Color.green(color));
        args[2] = Integer.valueOf(Color.blue(color));
        // Alpha becomes a fraction of 255 printed with three decimals while the colour channels
        // stay integers; 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128 / 255 = 0.502.
        args[3] = Double.valueOf(Color.alpha(color) / 255.0d);
        return androidx.media3.common.util.Util.l("rgba(%d,%d,%d,%.3f)", args);
    }

    public static final Map singleEntryMap(Map map) {
        Intrinsics.g("<this>", map);
        // Keeps only the first entry in the map's iteration order and drops the rest; an empty map
        // makes next() throw NoSuchElementException.
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.f("with(entries.iterator().\u2026ingletonMap(key, value) }", singletonMap);
        return singletonMap;
    }

    /**
     * Gives up the thread once and returns COROUTINE_SUSPENDED or Unit. Cancellation is checked
     * first, so a cancelled job throws before any dispatch. A continuation that does not intercept
     * to g30.g_2 returns Unit at once without suspending. Otherwise the continuation is dispatched
     * when dispatcher.E0(context) is true; if not, it is dispatched with a YieldContext marker
     * whose flag b decides the event-loop path below.
     */
    public static final Object resumeOnDispatcher(g20.d_2 continuation) {
        g20.f_2 context = continuation.getContext();
        ensureActive(context);
        g20.d_2 intercepted = f4.d_2.j(continuation);
        g30.g_2 dispatched = intercepted instanceof g30.g_2 ? (g30.g_2) intercepted : null;
        Object result;
        if (dispatched == null) {
            result = Unit.a;
        } else {
            CoroutineDispatcher dispatcher = dispatched.e;
            if (dispatcher.E0(context)) {
                // The same two assignments to g and d precede every dispatch or enqueue in this
                // method, so the dispatched continuation always resumes with Unit.
                dispatched.g = Unit.a;
                dispatched.d = 1;
                dispatcher.v0(context, dispatched);
                result = h20.a_2.COROUTINE_SUSPENDED;
            } else {
                YieldContext yieldMarker = new YieldContext();
                // The marker travels in the context handed to v0, which leaves yieldMarker.b for
                // the dispatcher to set during that call.
                g20.f_2 contextWithMarker = context.plus(yieldMarker);
                dispatched.g = Unit.a;
                dispatched.d = 1;
                dispatcher.v0(contextWithMarker, dispatched);
                if (yieldMarker.b) {
                    // The dispatcher declined; run through the thread's event loop instead.
                    EventLoop eventLoop = ThreadLocalEventLoop.a();
                    c20.k_2 queue = eventLoop.e;
                    boolean suspended = true;
                    // A null or empty queue means nothing else is waiting, so the method does not
                    // suspend and returns Unit.
                    if (queue != null && !queue.isEmpty()) {
                        if (eventLoop.b1()) {
                            dispatched.g = Unit.a;
                            dispatched.d = 1;
                            // When eventLoop.b1() is true the continuation is only queued on the
                            // loop, and the method suspends.
                            eventLoop.Z0(dispatched);
                        } else {
                            // Otherwise the continuation runs inline on this thread: a1(true)
                            // precedes the run and d1() is called until it returns false. Every
                            // path through this block then calls Y0(true), including when the
                            // error handler h itself throws, so the a1 and Y0 calls stay paired.
                            eventLoop.a1(true);
                            try {
                                dispatched.run();
                                do {
                                } while (eventLoop.d1());
                            } catch (Throwable th) {
                                try {
                                    dispatched.h(th, null);
                                } catch (Throwable th2) {
                                    eventLoop.Y0(true);
                                    throw th2;
                                }
                            }
                            eventLoop.Y0(true);
                            suspended = false;
                        }
                    } else {
                        suspended = false;
                    }
                    result = suspended ? h20.a_2.COROUTINE_SUSPENDED : Unit.a;
                } else {
                    result = h20.a_2.COROUTINE_SUSPENDED;
                }
            }
        }
        h20.a_2 suspendedMarker = h20.a_2.COROUTINE_SUSPENDED;
        // Only the suspended outcome passes the continuation to hj.b_2.s; result is only ever Unit
        // or the suspended marker, so the final expression returns one of those two.
        if (result == suspendedMarker) {
            hj.b_2.s(continuation);
        }
        return result == suspendedMarker ? result : Unit.a;
    }

    /**
     * Bit 2 of defaultsMask zeroes the velocity. Bits 4 and 8 set the start and end times to
     * Long.MIN_VALUE, and leaving them clear gives 0. No bit touches initialValue, and the last
     * flag is always false.
     */
    public static v.l_2 newAnimationState(float initialValue, float velocity, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            velocity = 0.0f;
        }
        long startTime = (defaultsMask & 4) != 0 ? Long.MIN_VALUE : 0L;
        long endTime = (defaultsMask & 8) != 0 ? Long.MIN_VALUE : 0L;
        return new v.l_2(v.o1_2.a_6, Float.valueOf(initialValue), new AnimationVector1D(velocity), startTime, endTime, false);
    }

    public static final CancellationException toCancellation(String message, Throwable cause) {
        CancellationException cancellationException = new CancellationException(message);
        // The exception is new, so its cause is still unset and initCause cannot fail on it.
        cancellationException.initCause(cause);
        return cancellationException;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast is unchecked at runtime and a checked exception passes
        // through untouched; the RuntimeException return type lets callers write throw
        // sneakyThrow(th) so the compiler sees the path end.
        throw (T) thrown;
    }

    /**
     * Decodes one sRGB component in 0..1 to linear light: small values are scaled linearly and the
     * rest use the 2.4 power curve. For example 0.5 gives about 0.214 and 0.04 gives about 0.0031.
     */
    public static float srgbToLinear(float component) {
        return component <= 0.04045f ? component / 12.92f : (float) Math.pow((component + 0.055f) / 1.055f, 2.4f);
    }

    public static JobImpl newRunnerHolder() {
        // Passing null as the parent makes the new job a root that no other job cancels.
        return new JobImpl(null);
    }

    /**
     * Inverse of srgbToLinear: the exponent is 1 / 2.4 and the constants are 1.055 and 0.055
     * stored as floats, so 0.214 comes back as about 0.5.
     */
    public static float linearToSrgb(float component) {
        return component <= 0.0031308f ? component * 12.92f
                : (float) (Math.pow(component, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    /**
     * Logs each event and then handles at most one branch: the first four match fixed event values
     * and return, the last two match by type; any other event is only logged.
     */
    public static final void handleCoreEvent(Context context, qn.b_2 coreEvent) {
        Intrinsics.g("coreEvent", coreEvent);
        b20.g_2.o0("IBG-BR", Intrinsics.l("receive new IBG core event: ", coreEvent));
        if (Intrinsics.b(coreEvent, qn.b_2.h_2.b)) {
            bk.c_2.d().c();
            return;
        }
        if (Intrinsics.b(coreEvent, qn.b_2.l_2.b_3.b)) {
            lk.b_2.d().c();
            return;
        }
        if (Intrinsics.b(coreEvent, qn.b_2.m_2.b_3.b)) {
            // Stores 0 under "last_bug_time" and passes null for "ib_e_pn", which
            // SharedPreferences treats as removing that key. Each write runs only when hk.c_2.a()
            // and its editor b are non-null; a() is called again for the second write rather than
            // reused.
            com.instabug.bug.settings.b.l().getClass();
            hk.c_2 preferences = hk.c_2.a();
            SharedPreferences.Editor timeEditor;
            if (preferences != null && (timeEditor = preferences.b) != null) {
                timeEditor.putLong("last_bug_time", 0L);
                timeEditor.apply();
            }
            SharedPreferences.Editor editor;
            if (hk.c_2.a() != null && (editor = hk.c_2.a().b) != null) {
                editor.putString("ib_e_pn", null);
                editor.apply();
            }
            return;
        }
        if (Intrinsics.b(coreEvent, qn.b_2.k_2.b)) {
            // A null context skips this branch. The migrator kept in qs.a_2.c is built on first
            // use and reused afterwards.
            if (context != null) {
                if (qs.a_2.c == null) {
                    qs.a_2.c = new mg.c_2();
                }
                mg.c_2 migrator = qs.a_2.c;
                Object sourceDb = migrator.c;
                try {
                    if (migrator.g()) {
                        List list = ((yj.a_2) sourceDb).a(context);
                        if (!list.isEmpty()) {
                            b20.g_2.r("IBG-BR", "Migrating " + list.size() + " bugs to encrypted table");
                            // Records without an id are skipped. For each other record, a failed
                            // insert is logged and the loop still calls a(bugId) on the source and
                            // moves to the next record.
                            for (ak.c_2 bug : (List<ak.c_2>) list) {
                                String bugId = bug.c;
                                if (bugId != null) {
                                    try {
                                        // The insert below can throw JSONException without declaring it.
                                        if (false) {
                                            throw (JSONException) null;
                                        }
                                        ((yj.a_2) migrator.b).d(bug);
                                    } catch (JSONException e) {
                                        gi.a_2.d(0, String.format("Failed to migrate bug with id %s to encrypted DB, dropping it.", bugId), e);
                                    }
                                    ((yj.a_2) sourceDb).a(bugId);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ((yj.a_2) new com.google.android.gms.internal.measurement.c0_2(e).d).a();
                    // An exception anywhere in this branch, including from g() or the initial
                    // read, ends the loop and is logged twice; the finally block still calls b()
                    // on the source.
                    b20.g_2.w("IBG-BR", "Failed to migrate bugs to encrypted DB, dropping them.", e);
                    gi.a_2.d(0, "Failed to migrate bugs to encrypted DB, dropping them.", new MigrationInterruptedException(e.getMessage()));
                } finally {
                    ((yj.a_2) sourceDb).b();
                }
            }
            return;
        }
        if (coreEvent instanceof qn.b_2.f_2) {
            String response = ((qn.b_2.f_2) coreEvent).b;
            if (response != null) {
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    zj.a_2 provider = zj.a_2.a;
                    Intrinsics.f("getConfigurationsProvider()", provider);
                    JSONObject usageExceeded = jSONObject.optJSONObject("product_usage_exceeded");
                    // A missing "product_usage_exceeded" object or "bug_reporting" flag counts as
                    // not exceeded, and the value is stored in memory and in preferences under
                    // "bug_reporting_usage_exceeded".
                    boolean exceeded = usageExceeded == null ? false : usageExceeded.optBoolean("bug_reporting");
                    zj.a_2.c = exceeded;
                    zj.a_2.d = true;
                    mp.m_2 settings = zj.a_2.f();
                    SharedPreferences.Editor editor = settings == null ? null : settings.edit();
                    SharedPreferences.Editor putBoolean;
                    if (editor != null && (putBoolean = ((mp.g_2) editor).putBoolean("bug_reporting_usage_exceeded", exceeded)) != null) {
                        putBoolean.apply();
                    }
                    JSONObject bugs = jSONObject.optJSONObject("bugs");
                    if (bugs != null) {
                        // The rsa setting changes only when the "bugs" object contains an "rsa"
                        // key; when it does, optBoolean still falls back to true for a value it
                        // cannot read as a boolean.
                        if (!bugs.has("rsa")) {
                            bugs = null;
                        }
                        if (bugs != null) {
                            boolean rsa = bugs.optBoolean("rsa", true);
                            kotlin.reflect.KProperty property = zj.a_2.b[0];
                            zj.a_2.g.d(provider, property, Boolean.valueOf(rsa));
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, so flags set before the failing line keep
                    // their new values.
                    gi.a_2.d(0, "couldn't parse bug reporting feature flags ", e);
                }
            }
            cs.c_2 cacheStore = lp.a_2.e();
            zj.a_2 provider = zj.a_2.a;
            Intrinsics.f("getConfigurationsProvider()", provider);
            // Runs even when the response is null or unparseable, so the configuration provider is
            // always passed to the cache store's k method.
            cacheStore.k(provider);
            return;
        }
        if (coreEvent instanceof qn.b_2.j_2) {
            Map<Integer, Integer> modesMap = ((qn.b_2.j_2) coreEvent).b;
            Intrinsics.g("modesMap", modesMap);
            // Only key 4 is read. Mode 0 or below clears both f and h, mode 1 sets only f, and
            // mode 2 or more sets both; a missing key leaves both flags unchanged.
            Integer mode = modesMap.get(4);
            if (mode != null) {
                int modeValue = mode.intValue();
                Intrinsics.f("getConfigurationsProvider()", zj.a_2.a);
                zj.a_2.f = modeValue > 0;
                zj.a_2.h = modeValue > 1;
            }
            cs.c_2 cacheStore = lp.a_2.e();
            zj.a_2 provider = zj.a_2.a;
            Intrinsics.f("getConfigurationsProvider()", provider);
            cacheStore.k(provider);
        }
    }

    public static final void cancelJob(g20.f_2 context, CancellationException cancellationException) {
        int jobKeyMarker = Job.d0;
        // A context without a job makes this a no-op; otherwise the exception is passed to the
        // job's k method.
        Job job = context.get(Job.b_2.b);
        if (job != null) {
            job.k(cancellationException);
        }
    }

    /**
     * Returns a Boolean state that starts false and is created only once per composition slot; the
     * effect object built from interactionSource and that state is rebuilt only when either input
     * changes and is passed to EffectsKt.e keyed on interactionSource. Each composer.e call is
     * paired with a later composer.I call and the outer pair closes last, so edits must keep all
     * three pairs balanced and in the same order.
     */
    public static final MutableState rememberState(z.k_2 interactionSource, Composer composer, int changed) {
        Intrinsics.g("<this>", interactionSource);
        composer.e(-1692965168);
        androidx.compose.runtime.ComposerKt.b composerMarker = androidx.compose.runtime.ComposerKt.a_6;
        composer.e(-492369756);
        Object remembered = composer.f();
        Composer.a_2.a empty = Composer.a_2.a;
        if (remembered == empty) {
            remembered = a_2.y(Boolean.FALSE);
            composer.E(remembered);
        }
        composer.I();
        MutableState state = (MutableState) remembered;
        composer.e(511388516);
        // The non-short-circuit | makes composer.L run for both inputs on every composition.
        boolean inputsChanged = composer.L(interactionSource) | composer.L(state);
        Object effect = composer.f();
        if (inputsChanged || effect == empty) {
            effect = new z.q_2(interactionSource, state, null);
            composer.E(effect);
        }
        composer.I();
        EffectsKt.e(interactionSource, (Function2) effect, composer);
        composer.I();
        return state;
    }

    /**
     * Keeps only the low 8 bits of each short, so 200 becomes -56 and 300 becomes 44; toShortArray
     * undoes this only for values 0 to 255.
     */
    public static byte[] toByteArray(short[] shorts) {
        byte[] bytes = new byte[shorts.length];
        for (int i = 0; i < shorts.length; i++) {
            bytes[i] = (byte) shorts[i];
        }
        return bytes;
    }

    public static short[] toShortArray(byte[] bytes) {
        short[] shorts = new short[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 reads each byte as unsigned, so -56 comes back as 200 and every
            // result lies in 0..255.
            shorts[i] = (short) (bytes[i] & 255);
        }
        return shorts;
    }

    public static byte[][] toByteMatrix(short[][] shorts) {
        // All dimensions come from the first row, so input must be rectangular: an empty outer
        // array throws at shorts[0], a shorter later row throws and a longer one is truncated. The
        // other matrix and cube converters follow the same rule.
        byte[][] bytes = (byte[][]) Array.newInstance((Class<?>) Byte.TYPE, shorts.length, shorts[0].length);
        for (int i = 0; i < shorts.length; i++) {
            for (int j = 0; j < shorts[0].length; j++) {
                bytes[i][j] = (byte) shorts[i][j];
            }
        }
        return bytes;
    }

    public static short[][] toShortMatrix(byte[][] bytes) {
        short[][] shorts = (short[][]) Array.newInstance((Class<?>) Short.TYPE, bytes.length, bytes[0].length);
        for (int i = 0; i < bytes.length; i++) {
            for (int j = 0; j < bytes[0].length; j++) {
                shorts[i][j] = (short) (bytes[i][j] & 255);
            }
        }
        return shorts;
    }

    public static byte[][][] toByteCube(short[][][] shorts) {
        // Sizes every level from element [0] and [0][0], so the rectangular-input rule applies at
        // both inner levels.
        byte[][][] bytes = (byte[][][]) Array.newInstance((Class<?>) Byte.TYPE, shorts.length, shorts[0].length, shorts[0][0].length);
        for (int i = 0; i < shorts.length; i++) {
            for (int j = 0; j < shorts[0].length; j++) {
                for (int k = 0; k < shorts[0][0].length; k++) {
                    bytes[i][j][k] = (byte) shorts[i][j][k];
                }
            }
        }
        return bytes;
    }

    public static short[][][] toShortCube(byte[][][] bytes) {
        short[][][] shorts = (short[][][]) Array.newInstance((Class<?>) Short.TYPE, bytes.length, bytes[0].length, bytes[0][0].length);
        for (int i = 0; i < bytes.length; i++) {
            for (int j = 0; j < bytes[0].length; j++) {
                for (int k = 0; k < bytes[0][0].length; k++) {
                    shorts[i][j][k] = (short) (bytes[i][j][k] & 255);
                }
            }
        }
        return shorts;
    }

    /**
     * Here a set bit copies a field from state, and a clear bit gives 0 or false, except velocity,
     * where a clear bit 2 keeps the argument. Mask 31 copies everything from state; mask 0 yields
     * value 0, the given velocity, both times 0 and running false.
     */
    public static v.l_2 copyWithDefaults(v.l_2 state, float velocity, int defaultsMask) {
        float value = (defaultsMask & 1) != 0 ? ((Number) state.getValue()).floatValue() : 0.0f;
        if ((defaultsMask & 2) != 0) {
            velocity = ((AnimationVector1D) state.d).a;
        }
        float newVelocity = velocity;
        long startTime = (defaultsMask & 4) != 0 ? state.e : 0L;
        long endTime = (defaultsMask & 8) != 0 ? state.f : 0L;
        boolean running = (defaultsMask & 16) != 0 ? state.g : false;
        Intrinsics.g("<this>", state);
        return new v.l_2(state.b, Float.valueOf(value), new AnimationVector1D(newVelocity), startTime, endTime, running);
    }

    // Builds a bit-packed check matrix from the field and the polynomial evaluated at every field element.
    public static ee0.a_2 buildTable(ee0.b_2 field, ee0.e_2 polynomial) {
        int degree = field.a;
        int fieldSize = 1 << degree;
        int[] coefficients = polynomial.c;
        int polyDegree = coefficients.length - 1;
        // polyDegree normally equals the coefficient count minus one and sets the number of rows;
        // a zero top coefficient replaces it with -1.
        if (coefficients[polyDegree] == 0) {
            polyDegree = -1;
        }
        int[][] checkMatrix = (int[][]) Array.newInstance((Class<?>) Integer.TYPE, new int[]{polyDegree, fieldSize});
        int[][] powers = (int[][]) Array.newInstance((Class<?>) Integer.TYPE, polyDegree, fieldSize);
        // Row 0 of powers holds, for each column value, field.a applied to the polynomial
        // evaluated Horner-style: the coefficient at polynomial.b is combined with col through
        // polynomial.a.c and XORed with each lower coefficient in turn.
        for (int col = 0; col < fieldSize; col++) {
            int[] firstRow = powers[0];
            int[] coeffs = polynomial.c;
            int index = polynomial.b;
            int evaluated = coeffs[index];
            while (--index >= 0) {
                evaluated = polynomial.a.c(evaluated, col) ^ polynomial.c[index];
            }
            firstRow[col] = field.a(evaluated);
        }
        // Each later row is field.c of the row above and the column value, so row r depends on
        // every row before it and must be filled in increasing order.
        for (int row = 1; row < polyDegree; row++) {
            for (int col = 0; col < fieldSize; col++) {
                powers[row][col] = field.c(powers[row - 1][col], col);
            }
        }
        // Row r XORs powers[k] weighted by polynomial.d(polyDegree + k - r) for k from 0 to r;
        // with r = 2 the weights are d(polyDegree - 2), d(polyDegree - 1) and d(polyDegree).
        for (int row = 0; row < polyDegree; row++) {
            for (int col = 0; col < fieldSize; col++) {
                for (int k = 0; k <= row; k++) {
                    int[] checkRow = checkMatrix[row];
                    checkRow[col] = checkRow[col] ^ field.c(powers[k][col], polynomial.d(polyDegree + k - row));
                }
            }
        }
        // Each matrix entry expands into degree bit-rows and columns are packed 32 to an int word;
        // 8192 columns need 256 words and 33 columns need 2.
        int[][] bitMatrix = (int[][]) Array.newInstance((Class<?>) Integer.TYPE, new int[]{polyDegree * degree, (fieldSize + 31) >>> 5});
        for (int col = 0; col < fieldSize; col++) {
            int word = col >>> 5;
            int bit = 1 << (col & 31);
            for (int row = 0; row < polyDegree; row++) {
                int element = checkMatrix[row][col];
                for (int bitIndex = 0; bitIndex < degree; bitIndex++) {
                    if (((element >>> bitIndex) & 1) != 0) {
                        // Bit bitIndex of row r goes to bit-row (r + 1) * degree - bitIndex - 1,
                        // so the highest bit comes first in each block: with degree 4 and r = 1,
                        // bit 0 lands in bit-row 7 and bit 3 in bit-row 4.
                        int[] bitRow = bitMatrix[((row + 1) * degree) - bitIndex - 1];
                        bitRow[word] = bitRow[word] ^ bit;
                    }
                }
            }
        }
        return new ee0.a_2(fieldSize, bitMatrix);
    }

    public static final AnimationVector convertInput(TwoWayConverter converter, Object value) {
        Intrinsics.g("<this>", converter);
        // Applies the converter's a() function to the value and passes the resulting vector
        // through unnamed.b_2.R.
        return unnamed.b_2.R((AnimationVector) converter.a().invoke(value));
    }

    public static final void ensureActive(g20.f_2 context) {
        Job job = context.get(Job.b_2.b);
        // A missing job never throws; a job whose d() is false makes this throw whatever job.O()
        // returns.
        if (job != null && !job.d()) {
            throw job.O();
        }
    }

    public static boolean arraysEqual(short[] first, short[] second) {
        if (first.length != second.length) {
            return false;
        }
        boolean equal = true;
        // The loop always visits every element instead of stopping at the first difference;
        // mismatched lengths return false before any element is read.
        for (int i = first.length - 1; i >= 0; i--) {
            equal &= first[i] == second[i];
        }
        return equal;
    }

    public static boolean matrixEqual(short[][] first, short[][] second) {
        if (first.length != second.length) {
            return false;
        }
        boolean equal = true;
        for (int i = first.length - 1; i >= 0; i--) {
            // Row lengths are checked inside arraysEqual, so rows of different sizes make the
            // result false rather than throwing.
            equal &= arraysEqual(first[i], second[i]);
        }
        return equal;
    }

    public static int blendColors(float fraction, int startColor, int endColor) {
        // Equal colours return immediately with no conversion, regardless of fraction.
        if (startColor == endColor) {
            return startColor;
        }
        // Colours are unpacked as ARGB; the & 255 masks drop the sign bits that >> copies in for
        // colours with a high alpha.
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float startRed = srgbToLinear(((startColor >> 16) & 255) / 255.0f);
        float startGreen = srgbToLinear(((startColor >> 8) & 255) / 255.0f);
        float startBlue = srgbToLinear((startColor & 255) / 255.0f);
        float endRed = srgbToLinear(((endColor >> 16) & 255) / 255.0f);
        float endGreen = srgbToLinear(((endColor >> 8) & 255) / 255.0f);
        float endBlue = srgbToLinear((endColor & 255) / 255.0f);
        // Alpha is blended as a plain fraction while red, green and blue are blended in linear
        // light, each pair going through androidx.activity.u_2.c with fraction.
        float alpha = androidx.activity.u_2.c(((endColor >> 24) & 255) / 255.0f, startAlpha, fraction, startAlpha);
        float red = androidx.activity.u_2.c(endRed, startRed, fraction, startRed);
        float green = androidx.activity.u_2.c(endGreen, startGreen, fraction, startGreen);
        float blue = androidx.activity.u_2.c(endBlue, startBlue, fraction, startBlue);
        // Each blended channel is scaled back to 0..255, rounded and repacked as ARGB; only the
        // colour channels pass back through linearToSrgb.
        return Math.round(255.0f * linearToSrgb(blue)) | (Math.round(255.0f * alpha) << 24) | (Math.round(255.0f * linearToSrgb(red)) << 16) | (Math.round(linearToSrgb(green) * 255.0f) << 8);
    }

    @Override
    public boolean a(h9.f_2 size) {
        h9.b_2 width = size.a;
        int widthPx = width instanceof h9.b_2.a_2 ? ((h9.b_2.a_2) width).a : Integer.MAX_VALUE;
        if (widthPx > 100) {
            h9.b_2 height = size.b;
            if ((height instanceof h9.b_2.a_2 ? ((h9.b_2.a_2) height).a : Integer.MAX_VALUE) > 100) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean b() {
        boolean available;
        // The call counter, timestamp and cached answer are static fields in l9.j_2 shared with
        // other code, so they are read and written only while holding the lock on l9.j_2.a.
        synchronized (l9.j_2.a) {
            int calls = l9.j_2.c;
            l9.j_2.c = calls + 1;
            boolean hasCapacity = false;
            // Recount the open files every 30 calls or after 30 seconds.
            if (calls >= 30 || SystemClock.uptimeMillis() > l9.j_2.d + 30000) {
                l9.j_2.c = 0;
                l9.j_2.d = SystemClock.uptimeMillis();
                String[] files = l9.j_2.b.list();
                // A directory that cannot be listed counts as empty, which reports capacity.
                if (files == null) {
                    files = new String[0];
                }
                // Fewer than 800 entries reports capacity: 799 gives true and 800 gives false.
                // Between recounts the cached value e is returned.
                if (files.length < 800) {
                    hasCapacity = true;
                }
                l9.j_2.e = hasCapacity;
            }
            available = l9.j_2.e;
        }
        return available;
    }

    @Override
    public Object c(aa.c_2 reader, float scale) throws aa.b_2 {
        int token = reader.O();
        boolean isArray = token == 1;
        if (isArray) {
            reader.a();
        }
        double red = reader.n();
        double green = reader.n();
        double blue = reader.n();
        // Without a fourth value, alpha defaults to 1.0, which the scaling below turns into 255.
        double alpha = reader.O() == 7 ? reader.n() : 1.0d;
        if (isArray) {
            reader.c();
        }
        // Components all at most 1 are treated as fractions: [1, 0.5, 0] becomes red 255, green
        // 127 after truncation and blue 0. Alpha is scaled only in that case, so [255, 0, 0, 1]
        // keeps alpha 1 and [1, 1, 1] reads as white.
        if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
            red *= 255.0d;
            green *= 255.0d;
            blue *= 255.0d;
            if (alpha <= 1.0d) {
                alpha *= 255.0d;
            }
        }
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    @Override
    public Task then(Object result) {
        Bundle bundle = (Bundle) result;
        int requestCounter = tb.c_2.h;
        boolean hasMessenger = false;
        if (bundle != null && bundle.containsKey("google.messenger")) {
            hasMessenger = true;
        }
        return hasMessenger ? Tasks.e(null) : Tasks.e(bundle);
    }

    @Override
    public Object x() {
        List values = zzbj.a_6;
        return (int) zzow.c.x().c();
    }
}
