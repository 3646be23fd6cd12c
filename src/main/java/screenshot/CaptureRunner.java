/*
 * Runs screenshot capture requests and also holds several static helpers. execute prepares the
 * event's storage and posts the capture work as an ordered IO task keyed "screenshot". Any
 * exception from those two steps becomes a failure result that is reported, logged and passed to
 * the event's callback. The other members build requests, map an account region to a BillingCycle,
 * collect log entry values, wrap a function into a ReducingFlow and render a content slot.
 */
package screenshot;

import androidx.appcompat.widget.c1_2;
import androidx.biometric.x_2;

import accounts.Account;
import analytics.tasks.ConfigConstants;
import analytics.tasks.ValueSupplier;
import lorrarel.CrashReporting;
import app.arch.DefaultStore;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.library.util.InstabugSDKLogger;
import base.LogEntry;
import base.Results;
import billing.BillingCycle;
import blocks.ContentBlock;
import blocks.ContentLambda;
import blocks.ContentUpdate;
import capture.ScreenshotEvent;
import capture.StorageService;
import collections.CollectionUtils;
import com.google.android.gms.internal.measurement.zzow;
import failures.FailureFactory;
import flow.DiscardingFunction;
import flow.IdentityFunction;
import flow.ReducingFlow;
import kotlin.NoWhenBranchMatchedException;
import lambdas.ComposableLambdas;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;
import pools.FrameBufferPool;
import pools.ObjectPool;
import requestimpl.RequestImpl;
import requests.RequestBuilder;
import slots.ContentSlot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CaptureRunner implements ActionHandler, RequestBuilder.Factory, ValueSupplier {

    public static final CaptureRunner INSTANCE = new CaptureRunner();

    /**
     * These pools are shared by every instance; INSTANCE and second are two separate instances.
     */
    public static final FrameBufferPool bufferPool = new FrameBufferPool(6);
    public static final ObjectPool frameBuffer = new ObjectPool(6);
    public static final c1_2 lockPool = new c1_2(4);
    public static final x_2 sessionHolder = new x_2();
    public static final CaptureRunner second = new CaptureRunner();

    @Override
    public synchronized void execute(ScreenshotEvent event) {
        Object result;
        try {
            ((StorageService) event.storage).prepare();
            PoolProvider.postOrderedIOTask("screenshot", new androidx.activity.h_2(7, event));
            result = kotlin.Unit.a;
        } catch (Throwable e) {
            result = FailureFactory.createFailure(e);
        }
        // The same result is checked three times. A failure is reported as a non-fatal with its
        // message (empty when null), logged under IBG-Core, then sent to the callback's onError.
        Throwable failure = Results.exceptionOf(result);

        if (failure != null) {
            String message = failure.getMessage();
            CrashReporting.reportNonFatal(0, kotlin.jvm.internal.Intrinsics.l("couldn't capturing screenshot", message == null ? "" : message), failure);
        }
        Throwable loggedFailure = Results.exceptionOf(result);
        if (loggedFailure != null) {
            String message2 = loggedFailure.getMessage();
            InstabugSDKLogger.e("IBG-Core", kotlin.jvm.internal.Intrinsics.l("couldn't capturing screenshot", message2 == null ? "" : message2), loggedFailure);
        }
        // The callback is cast and used without a null check, so every event passed in is expected
        // to carry one.
        ActionHandler.ResultCallback callback = (ActionHandler.ResultCallback) event.callback;
        Throwable error = Results.exceptionOf(result);
        if (error != null) {
            callback.onError(error);
        }
    }

    @Override
    public RequestBuilder create(RequestBuilder.Config config) {
        // Copies method, url, headers, body and type from the config into a new RequestImpl.
        return new RequestImpl(config.method, config.url, config.headers, config.body, config.type);
    }

    @Override
    public Object supply() {
        List defaults = ConfigConstants.defaults;
        return zzow.c.x().F();
    }

    public static final BillingCycle toCurrency(Account account) {

        // Mapping goes by ordinal: 0 gives NZD, 1 gives AUD, and any other ordinal throws
        // NoWhenBranchMatchedException.
        int ordinal = account.region.ordinal();

        if (ordinal == 0) return BillingCycle.NZD;
        else if (ordinal == 1) return BillingCycle.AUD;
        else throw new NoWhenBranchMatchedException();
    }

    public static final ArrayList extractNames(List list) {

        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each entry's value is cast to String, so a non-String value throws
            // ClassCastException; an empty list gives an empty ArrayList.
            LogEntry entry = (LogEntry) iterator.next();
            arrayList.add((String) entry.value);
        }
        return arrayList;
    }

    public static final ReducingFlow collectInto(DefaultStore store, Function2 function2) {

        // The function is wrapped in a DiscardingFunction and paired with the shared
        // IdentityFunction in the returned ReducingFlow.
        DiscardingFunction discardingFunction = new DiscardingFunction(function2);

        IdentityFunction identityFunction = IdentityFunction.INSTANCE;
        return new ReducingFlow(store, identityFunction, discardingFunction);
    }

    // Renders the content into the given slot, skipping when no input changed.
    public static final void RenderContent(final ContentBlock contentBlock, final Object contentSlot, final int index, final Object content, Composer composer, final int changed) {
        int dirty;
        p0.i_2 composerImpl = composer.q(1439843069);
        // Each argument has its own bit group in changed, under masks 14, 112, 896 and 7168 for
        // contentBlock, contentSlot, index and content. When a group is zero, it is filled from
        // composerImpl.L or i: 4, 32, 256 or 2048 when the call returns true, else 2, 16, 128 or
        // 1024.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.L(contentBlock) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= composerImpl.L(contentSlot) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= composerImpl.i(index) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= composerImpl.L(content) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024, the false outcome for all four arguments; only then, and when t()
        // is true, z() runs instead of render. Otherwise the slot renders content with a
        // ContentLambda that carries the computed dirty bits.
        if ((dirty & 5851) == 1170 && composerImpl.t()) {
            composerImpl.z();
        } else {
            ((ContentSlot) contentSlot).render(content, ComposableLambdas.composableLambda(composerImpl, 980966366, new ContentLambda(contentBlock, index, content, dirty)), composerImpl, 568);
        }
        // When c0() returns a scope, a ContentUpdate holding the same arguments and the caller's
        // original changed value is registered through b.
        ScopeUpdateScope scope = composerImpl.c0();
        if (scope != null) {
            scope.b(new ContentUpdate(contentBlock, contentSlot, index, content, changed));
        }
    }
}
