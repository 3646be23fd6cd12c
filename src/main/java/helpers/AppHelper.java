/*
 * Groups unrelated helpers and interface implementations in one class. Static helpers build a data
 * store, look up a polymorphic serializer, apply a shadow modifier with defaulted arguments, and
 * run a suspending block while unwrapping its result. Instance methods act as a no-op
 * ExtractorOutput, turn a JSON object into a pair of client secret and id, and build event-store
 * objects. getApiClient creates an SdkCallback and reuses getStorage for its country-code
 * callback. Two shared instances, primary and secondary, are exposed.
 */
package helpers;

import android.content.Context;

import androidx.biometric.a0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletedExceptionally;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ExtractorOutput;

import c1.m_2;

import kotlin.collections.EmptyList;

import androidx.datastore.core.Serializer;

import com.google.android.gms.internal.measurement.zzow;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

import kotlinx.coroutines.internal.ScopeCoroutine;

import diagnostics.db.DiagnosticsDbHelper;

import com.instabug.library.Instabug;

import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;

import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.internal.AbstractPolymorphicSerializer;

import analytics.tasks.ValueSupplier;
import analytics.tasks.ConfigConstants;

import ipc.SdkCallback;

import app.tasks2.CountryCodeCallback;

import kotlin.reflect.KClass;

import app.reporting.ReportResponseHandler;
import app.eventstore.SdkEventStore;
import app.services.ServiceLocator;
import prefs.SafeSharedPreferences;
import app.theme.AppTheme;
import mapping.EntityMapper;
import state.UiState;

public final class AppHelper implements ExtractorOutput, iv.a_2, ValueSupplier {

    public static final AppHelper primary = new AppHelper();
    public static final AppHelper secondary = new AppHelper();
    public AppHelper() {
    }

    public static c4.p_2 createDataStore(Serializer serializer, p20.Function0 function0) {
        // Each call returns a new c4.p_2 with its own coroutine scope; callers that need one
        // shared store must keep the returned instance.
        return new c4.p_2(function0, serializer, a0_2.G(new c4.d_2(EmptyList.b, null)), new d4.a_2(), CoroutineScopeKt.a(Dispatchers.c.plus(a0_2.a())));
    }

    public static final m30.p_2 getPolymorphicEncoder(AbstractPolymorphicSerializer serializer, Encoder encoder, Object value) {
        m30.p_2 result;
        m30.p_2 found = serializer.b(encoder, value);
        // With no match, the value's simple name is passed with the base class to dc.b_2.t; if
        // that call returns, throw null raises a NullPointerException.
        if(found == null){
            kotlin.reflect.KClass valueClass = Reflection.getOrCreateKotlinClass(value.getClass());

            KClass baseClass = serializer.c();
            String simpleName = valueClass.getSimpleName();
            // Kotlin gives no simple name for anonymous or local classes, so the full class string
            // is used instead.
            if(simpleName == null){
                simpleName = valueClass.toString();
            }
            dc.b_2.t(simpleName, baseClass);
            throw null;
        } else{
            result = found;
        }
        return result;
    }

    // Bits of offset mark which of shape, overlay flag and the two shadow colors use their defaults
    public static Modifier applyShadow(Modifier _this, float f, Shape shape, boolean z, int offset) {
        // Bit value 1 is never checked, so f is always used as given. Example: offset 6 sets bits
        // 2 and 4, so with f = 4 the shape is replaced and overlay becomes true.
        if ((offset & 2) != 0) {
            shape = RectangleShapeKt.a;
        }

        boolean shadowOverlay = z;
        if ((offset & 4) != 0) {
            // With bit 4 set, overlay follows the sign of f: f = 0 gives false and f = 2.5 gives
            // true.
            shadowOverlay = Float.compare(f, 0) > 0;
        }

        // Both colours stay 0 unless bit 8 or bit 16 sets them to GraphicsLayerScopeKt.a.
        long ambientColor = 0L;
        long spotColor = 0L;
        if ((offset & 8) != 0) {
            ambientColor = GraphicsLayerScopeKt.a;
        }

        if ((offset & 16) != 0) {
            spotColor = GraphicsLayerScopeKt.a;
        }

        // _this is returned unchanged only when f is not positive and overlay is false, for
        // example f = 0 with offset 4. Float.compare ranks NaN above 0, so a NaN f still adds the
        // layer.
        return Float.compare(f, 0) > 0 || shadowOverlay ? InspectableValueKt.a(_this, InspectableValueKt.a_6, androidx.compose.ui.graphics.GraphicsLayerModifierKt.a(Modifier.a_2.c, new m_2(f, shape, shadowOverlay, ambientColor, spotColor))) : _this;
    }

    public static final Object runSuspending(ScopeCoroutine coroutine, ScopeCoroutine coroutineScope, Function2 function2) {
        try {
            java.lang.Object invoked;
            try {
                // The block runs directly, with the coroutine as its continuation. A throwable
                // from the block is wrapped in CompletedExceptionally so it takes the same
                // completion path as a normal result.
                invoked = function2.invoke(coroutineScope, coroutine);
            } catch(java.lang.Throwable ex) {
                invoked = new CompletedExceptionally(ex, false);
            }

            Object obj = h20.a_2.COROUTINE_SUSPENDED;
            // A suspending block returns COROUTINE_SUSPENDED as it is. Otherwise the result goes
            // to coroutine.j0. When j0 returns androidx.activity.x_2.c, the suspended marker is
            // still returned. An exceptional state is rethrown, and any other state is unwrapped
            // by x_2.g.
            if(invoked != obj){
                java.lang.Object state = coroutine.j0(invoked);
                if(state != androidx.activity.x_2.c){
                    if(state instanceof CompletedExceptionally){
                        throw ((CompletedExceptionally) state).a;
                    }
                    obj = androidx.activity.x_2.g(state);
                }
            }
            return obj;
        } catch(java.lang.Throwable ex) {
            // Every throwable, including the rethrown exceptional state, goes through sneakyThrow,
            // so checked exceptions escape without a throws clause.
            throw sneakyThrow(ex);
        }
    }

    @Override
    public void a(SeekMap seekMap) {
    }

    @Override
    public hv.d_2 b(JSONObject jsonObject) {
        // Both fields are read by a0_2.Q: "client_secret" first, then "id".
        return new ix.a0_2(a0_2.Q("client_secret", jsonObject), a0_2.Q("id", jsonObject));
    }

    public synchronized ReportResponseHandler getStorage() {
        AppTheme theme = AppTheme.getInstance();
        SafeSharedPreferences sharedPrefs;
        // The inner synchronized(this) re-enters the monitor the method already holds. Without an
        // application context the handler is still built, with null preferences.
        synchronized(this) {
            Context context = Instabug.getApplicationContext();

            if(context == null){
                sharedPrefs = null;
            } else{
                sharedPrefs = ServiceLocator.getSharedPrefs(context, "instabug");
            }
        }

        return new ReportResponseHandler(theme, sharedPrefs);
    }

    public synchronized SdkEventStore getApiClient() {
        SdkEventStore store;
        SdkCallback sdkCallback;
        synchronized(this) {
            EntityMapper mapper = new EntityMapper();
            DiagnosticsDbHelper dbHelper = DiagnosticsDbHelper.Companion.getInstance();
            sdkCallback = new SdkCallback(mapper, dbHelper);
        }
        // getStorage takes the same monitor again, which works because Java monitors are
        // reentrant. Nothing is cached, so each call builds a new store, callback and handler.
        ReportResponseHandler storage = this.getStorage();

        store = new SdkEventStore(sdkCallback, new CountryCodeCallback(storage));
        return store;
    }

    public synchronized UiState getDefaultState() {
        return new UiState(null);
    }

    @Override
    public void i() {
    }

    @Override
    public TrackOutput n(int id, int type) {
        // Every call returns a new b6.m_2, whatever the id and type.
        return new b6.m_2();
    }

    @Override
    public Object get() {

        List configs = ConfigConstants.defaultConfig;

        return zzow.c.x().E();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does no check at runtime and the original throwable is thrown.
        // The RuntimeException return type lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}
