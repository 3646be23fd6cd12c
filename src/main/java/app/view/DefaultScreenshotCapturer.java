/*
 * Screenshot capture that runs ChatManager's deferred capture synchronously and reports the Bitmap
 * or the failure to a CapturingCallback. The class also holds two unrelated static helpers, a
 * string-to-fraction hash and a layout anchoring shortcut, and supplies a value through
 * ValueSupplier. Two shared instances are exposed as static fields.
 */
package app.view;

import android.app.Activity;
import android.graphics.Bitmap;

import analytics.tasks.ConfigConstants;
import analytics.tasks.ValueSupplier;

import app.services.ServiceLocator;
import app.session2.HashSeeds;

import lorrarel.CrashReporting;

import arith.MagnitudeArithmetic;

import base.CoreLog;
import base.Outcome;

import bignum.LargeInteger;

import com.instabug.library.screenshot.ScreenshotCaptor;

import chat.ChatManager;

import com.google.android.gms.internal.measurement.zzow;

import counters.IntValueHolder;

import errors.ErrorLogger;

import java.util.List;

import layout.Anchorable;
import layout.LayoutScope;

import reactive.DeferredResult;

import text.ThreadMonitor;

public final class DefaultScreenshotCapturer implements ScreenshotCapturer, ValueSupplier {
    public static final IntValueHolder CAPTURE_REQUEST_CODE = new IntValueHolder(1008);
    public static final DefaultScreenshotCapturer DEFAULT_INSTANCE = new DefaultScreenshotCapturer();
    public static final DefaultScreenshotCapturer INSTANCE = new DefaultScreenshotCapturer();

    /**
     * Hashes the string to a fraction in steps of 0.001. Each char's low byte (0 to 255) is XORed
     * into the running hash, which is then multiplied by fnvPrime and reduced modulo seed;
     * negative remainders are lifted by adding the modulus. The last three decimal digits of the
     * final hash become the result, so a hash ending in 427 gives 0.427.
     */
    public static Float parseDecimal(String str) {
        HashSeeds hashSeeds = new HashSeeds();
        Object obj = hashSeeds.fnvOffsetBasis;
        int length = str.length();
        LargeInteger hash = (LargeInteger) obj;
        int i = 0;
        while (i < length) {
            byte b = (byte) str.charAt(i);
            i++;
            LargeInteger current = new LargeInteger(b & 255);
            hash.getClass();
            MagnitudeArithmetic arithmetic = LargeInteger.ARITHMETIC;
            long[] magnitude = arithmetic.xor(hash.magnitude, current.magnitude);
            int hashSign = hash.signum();
            // The sign code of the XOR result is picked from whether the operands' signs differ
            // and whether the XOR is zero.
            boolean signsDiffer = (current.signum() >= 0) ^ (hashSign >= 0);
            int sign = 1;
            if (!signsDiffer) {
                arithmetic.getClass();
                if (arithmetic.compare(magnitude, MagnitudeArithmetic.ZERO) == 0) {
                    sign = 3;
                }
            } else {
                sign = 2;
            }
            hash = new LargeInteger(magnitude, sign).multiply((LargeInteger) hashSeeds.fnvPrime);
            LargeInteger modulus = (LargeInteger) hashSeeds.seed;
            hash.getClass();
            hash = hash.remainder(modulus);
            if (hash.compareTo(0) < 0) {
                hash = hash.add(modulus);
            }
        }
        Float value = ThreadMonitor.parseFloatOrNull(hash.remainder(new LargeInteger(1000)).toString());
        // Returns null only when the digit string fails to parse as a float.
        return value != null ? Float.valueOf(value.floatValue() / 1000.0f) : null;
    }

    public static void setWithDefaults(Anchorable anchorable, LayoutScope.Anchor anchor, float f2, int i) {
        // Flag value 2 replaces the margin with 0; for example, flags 2 links with margin 0, while
        // flags 0 uses f2.
        anchorable.linkTo(anchor, (i & 2) != 0 ? 0 : f2, (i & 4) != 0 ? 0 : 0.0f);
    }

    @Override
    public void capture(Activity activity, ScreenshotCaptor.CapturingCallback callback) {
        Object result;
        try {
            // Blocks the calling thread until the capture completes. A null deferred result leaves
            // result null, which ends at the bitmap check without a success callback.
            DeferredResult pending = ChatManager.captureScreenshot(activity, ServiceLocator.viewIds);
            result = pending == null ? null : (Bitmap) pending.blockingGet();
        } catch (Throwable th) {
            // Any throwable, including one raised by blockingGet, is wrapped as a failure value
            // instead of propagating.
            result = ErrorLogger.wrapFailure(th);
        }
        // A failure is reported as a non-fatal, logged, and then passed to callback.onCapturingFailure;
        // onSuccess is never called in that case.
        Throwable error = Outcome.errorOf(result);
        if (error != null) {
            // The failure message is appended to a fixed prefix, with a null message treated as
            // empty.
            StringBuilder sb = new StringBuilder("something went wrong while capturing screenshot using rxjava");
            String message = error.getMessage();
            if (message == null) {
                message = "";
            }
            sb.append(message);
            CrashReporting.reportNonFatal(0, sb.toString(), error);
        }
        // The same prefixed message is also written as a warning to the IBG-Core log.
        Throwable error2 = Outcome.errorOf(result);
        if (error2 != null) {
            StringBuilder sb2 = new StringBuilder("something went wrong while capturing screenshot using rxjava");
            String message2 = error2.getMessage();
            if (message2 == null) {
                message2 = "";
            }
            sb2.append(message2);
            CoreLog.w("IBG-Core", sb2.toString(), error2);
        }
        Throwable error3 = Outcome.errorOf(result);
        if (error3 != null) {
            callback.onCapturingFailure(error3);
        }
        Bitmap bitmap = (Bitmap) (!(result instanceof Outcome.Failure) ? result : null);
        if (bitmap == null) {
            return;
        }
        callback.onCapturingSuccess(bitmap);
    }

    @Override // analytics.tasks.ValueSupplier
    public Object get() {
        List values = ConfigConstants.VALUES;
        return zzow.c.x().n();
    }
}
