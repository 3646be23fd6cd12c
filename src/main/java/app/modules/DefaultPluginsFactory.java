/*
 * Kotlin zero-arity function object. Each invoke creates one new instance of each of six feature
 * plugins (crash reports, ANR detector, NDK, hangs, background ANR, terminations), passes the
 * array to a0_2.H and returns its result. ModuleRegistry hands the shared instance to g_2.U.
 */
package app.modules;

import androidx.biometric.a0_2;

import app.plugins.FeaturePlugin;

import app.crash.CrashReportPlugin;

import app.hangs.HangPlugin;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import anr.bgcheck.BgAnrPlugin;

import app.ndk.NdkPlugin;

import app.terminations.TerminationsPlugin;

import instabug.anr.AnrDetectorController;

public final class DefaultPluginsFactory extends Lambda implements Function0 {
    public static final DefaultPluginsFactory instance = new DefaultPluginsFactory();

    public DefaultPluginsFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return a0_2.H(new FeaturePlugin[]{new CrashReportPlugin(), new AnrDetectorController(), new NdkPlugin(),
                new HangPlugin(), new BgAnrPlugin(), new TerminationsPlugin()});
    }
}
