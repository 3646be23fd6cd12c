/*
 * Keeps a lazily built, process-wide CustomTracesSettings in the static customTraces field, filled
 * from three session feature flags and a stored trace count, and offers a reset that restores
 * defaults in both the cache and the session's stored preferences. Callers read settings through
 * getCustomTracesSettings, which builds the cache on first use; resetCustomTraces replaces the
 * cache before reading it back. The class also serves as a time source through its overrides and
 * holds standalone helpers for drawing paragraphs, picking a selection label and remembering an
 * overscroll effect.
 */
package app.tracing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import com.google.android.gms.internal.measurement.bb_2;
import com.google.android.gms.internal.measurement.cb_2;
import com.instabug.library.R;

import core.AppTheme;
import core.SessionManager;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.Brush;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.text.style.TextDecoration;

import prefs.SafeSharedPreferences;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import p0.c0_2$b;

import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzbj;

import com.google.firebase.sessions.TimeProvider;

import androidx.compose.foundation.NoOpOverscrollEffect;
import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.OverscrollEffect;

import w8.f_2;

public final class CustomTracesManager implements zzfx, TimeProvider {

    /**
     * Cached settings; null until first built, and shared by every caller of
     * getCustomTracesSettings.
     */
    public static CustomTracesSettings customTraces;

    public static f_2 tracer;

    /**
     * Two separate instances; the class has no instance fields, so both behave alike.
     */
    public static final CustomTracesManager SHARED_INSTANCE = new CustomTracesManager();
    public static final CustomTracesManager DEFAULT_INSTANCE = new CustomTracesManager();

    /**
     * Builds the cache only while it is null, so later changes to the flags or stored count are
     * not seen until the field is replaced. A null SessionManager leaves a flag false, and each
     * flag is looked up through its own getInstance call.
     */
    public static CustomTracesSettings getCustomTracesSettings() {
        if (customTraces == null) {
            SessionManager sessionManager = SessionManager.getInstance();
            boolean isEnabled = sessionManager != null && sessionManager.isFeatureEnabled("custom_traces");
            
            int count = 15;
            // The stored count is read only when com.instabug.library.settings.d.b() is non-null; otherwise the limit stays
            // 15.
            if (com.instabug.library.settings.d.b() != null) {
                SessionManager sm = SessionManager.getInstance();
                
                SafeSharedPreferences safePrefs = sm.preferences;
                // Uses 15 when safePrefs is null, and passes 15 as the getInt default as well.
                count = safePrefs != null ? safePrefs.getInt("ib_custom_traces_count", 15) : 15;
            }
            
            SessionManager sessionManager2 = SessionManager.getInstance();
            boolean launchTrace = sessionManager2 != null && sessionManager2.isFeatureEnabled("record_sdk_launch_trace");
            
            SessionManager sessionManager3 = SessionManager.getInstance();
            boolean featureTrace = sessionManager3 != null && sessionManager3.isFeatureEnabled("record_sdk_feature_trace");
            
            customTraces = new CustomTracesSettings(isEnabled, count, launchTrace, featureTrace);
        }
        
        CustomTracesSettings settings = customTraces;
        // Falls back to all-default settings (disabled, limit 15, no launch or feature trace) if
        // the field is null when read.
        return settings != null ? settings : new CustomTracesSettings();
    }

    /**
     * Replaces the cache with defaults first, so the later getCustomTracesSettings call returns
     * the default maxCount of 15 rather than an older cached count; each preference write is
     * skipped when SessionManager or its editor is null.
     */
    public static void resetCustomTraces() {
        customTraces = new CustomTracesSettings();
        
        SessionManager s1 = SessionManager.getInstance();
        if (s1 != null) {
            SharedPreferences.Editor e = s1.editor;
            if (e != null) {
                // apply follows every put, so the three flags are saved in three separate
                // asynchronous writes.
                e.putBoolean("custom_traces", false);
                e.apply();
            }
        }
        
        SessionManager s2 = SessionManager.getInstance();
        if (s2 != null) {
            SharedPreferences.Editor e = s2.editor;
            if (e != null) {
                e.putBoolean("record_sdk_launch_trace", false);
                e.apply();
            }
        }
        
        SessionManager s3 = SessionManager.getInstance();
        if (s3 != null) {
            SharedPreferences.Editor e = s3.editor;
            if (e != null) {
                e.putBoolean("record_sdk_feature_trace", false);
                e.apply();
            }
        }
        
        AppTheme theme = AppTheme.getInstance();
        // With the cache just reset, count is 15, and it is written back as the stored limit that
        // getCustomTracesSettings reads on its next build.
        int count = getCustomTracesSettings().maxCount;
        if (SessionManager.getInstance() != null) {
            SessionManager sm = SessionManager.getInstance();
            SharedPreferences.Editor e = sm.editor;
            if (e != null) {
                e.putInt("ib_custom_traces_count", count);
                e.apply();
            }
        }
    }

    // Paints every paragraph and moves the canvas down by each paragraph's height.
    public static final void drawParagraphs(MultiParagraph layout, androidx.compose.ui.graphics.Canvas canvas, Brush brush, float alpha, Shadow shadow, TextDecoration decoration, h1.f_2 style, int mode) {
        // Paragraphs are visited in list order by index; an empty list draws nothing.
        ArrayList paragraphInfos = layout.h;
        int size = paragraphInfos.size();
        for (int index = 0; index < size; index++) {
            ParagraphInfo info = (ParagraphInfo) paragraphInfos.get(index);
            info.a.k(canvas, brush, alpha, shadow, decoration, style, mode);
            canvas.o(0.0F, info.a.a());
        }
    }

    /**
     * Returns the localized string for the selected or unselected state from the given resources.
     */
    public static final String selectionDescription(Resources resources, boolean selected) {
        String description;
        if (selected) {
            description = resources.getString(R.string.ib_selected);
        } else {
            description = resources.getString(R.string.ib_unselected);
        }
        return description;
    }

    /**
     * Returns NoOpOverscrollEffect when no OverscrollConfiguration is provided; otherwise it
     * reuses the remembered w.b_2 unless the context or configuration changed or the stored value
     * is Composer.a_2.a, in which case it builds and stores a new one. On both branches each
     * composer.e call is matched by a composer.I call.
     */
    public static OverscrollEffect rememberContextEffect(Composer composer) {
        composer.e(1809802212);
        ComposerKt$b invocation = ComposerKt.a_6;
        Modifier emptyModifier = w.d_2.a_6;
        composer.e(-81138291);
        Context context = (Context) composer.x(AndroidCompositionLocals_androidKt.b_5);
        OverscrollConfiguration config = (OverscrollConfiguration) composer.x(OverscrollConfiguration_androidKt.a_6);
        OverscrollEffect effect;
        if (config != null) {
            composer.e(511388516);
            // The non-short-circuit | makes both L calls run even when the first returns true.
            boolean changed = composer.L(context) | composer.L(config);
            Object remembered = composer.f();
            if (changed || remembered == Composer.a_2.a) {
                remembered = new w.b_2(context, config);
                composer.E(remembered);
            }
            composer.I();
            effect = (OverscrollEffect) remembered;
        } else {
            effect = NoOpOverscrollEffect.a;
        }
        composer.I();
        composer.I();
        return effect;
    }

    // Current wall-clock time in microseconds.
    @Override
    public long b() {
        // For example, 1,234 ms becomes 1,234,000 µs; only millisecond precision is kept, so the
        // last three digits are always zero.
        return System.currentTimeMillis() * 1000L;
    }

    @Override
    public long a() {
        int durationConstant = a30.a_2.e;
        // Reads SystemClock.elapsedRealtime, milliseconds since boot that keep counting in deep
        // sleep, and hands it with the MILLISECONDS unit to unnamed.b_2.i0 for the returned value.
        return unnamed.b_2.i0(SystemClock.elapsedRealtime(), a30.c_2.MILLISECONDS);
    }

    @Override
    public Object x() {
        List flags = zzbj.a_6;
        // The int result is boxed to Integer to fit the Object return type.
        return (int)((cb_2)bb_2.c.b.x()).x();
    }
}
