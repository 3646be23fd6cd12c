/*
 * Groups static UI and utility helpers: styling a whole string with color, size and font spans,
 * creating Jetpack and Mavericks view models, and looking up a digest by name. It also implements
 * ValueSupplier and Provider, whose create returns a new concurrent sorted map and whose get
 * returns a value read through zzow as an int. Besides the two eagerly built instances, a shared
 * instance is created only through ensureInstance.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;

import com.google.android.gms.internal.measurement.zzow;

import viewmodel.ActivityViewModelContext;
import viewmodel.FragmentViewModelContext;
import viewmodel.MavericksViewModel;
import viewmodel.RestoreInfo;
import viewmodel.RestoredState;
import viewmodel.SavedStateProvider;
import viewmodel.ViewModelContext;
import viewmodel.ViewModelFactory;
import viewmodel.ViewModelHolder;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.NoWhenBranchMatchedException;

import ktinternal.KClass;
import kotlin.jvm.internal.Intrinsics;

import ktfunctions.Function0;

import analytics.tasks.ValueSupplier;
import analytics.tasks.ConfigConstants;

import crypto.Digest;

import digests.DigestOids;

import screens.DirectAccountTransferScreen;

import settings.ViewModelSettings;

import jsonutil.Provider;

public final class AppUiHelper implements ValueSupplier, Provider {
    /**
     * Eagerly built; it and fallbackInstance are two distinct objects.
     */
    public static final AppUiHelper defaultInstance = new AppUiHelper();
    public static final AppUiHelper fallbackInstance = new AppUiHelper();
    public static AppUiHelper sharedInstance;

    /**
     * Locks on the class, so concurrent first calls create only one sharedInstance; later calls do
     * nothing, and the field stays null until the first call.
     */
    public static synchronized void ensureInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AppUiHelper();
        }
    }

    /**
     * Each span covers the whole text, from 0 to its length, with flags 0; a null color or font
     * family skips that span. Color.parseColor throws IllegalArgumentException for a color string
     * it cannot parse.
     */
    public static SpannableString buildCustomizedText(Context context, String text, DirectAccountTransferScreen customization) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(customization, "customization");
        SpannableString spannableString = new SpannableString(text);
        String textColor = customization.getTextColor();
        if (textColor != null) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), 0, spannableString.length(), 0);
        }
        Number valueOf = customization.getTextSize();
        // A size of zero or below is treated as unset, so no size span is added.
        if (valueOf.intValue() <= 0) {
            valueOf = null;
        }
        if (valueOf != null) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is scaled from sp to pixels and
            // truncated: 14 at a scaled density of 2.0 gives 28.
            spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(2, (float) valueOf.intValue(), context.getResources().getDisplayMetrics())), 0, spannableString.length(), 0);
        }
        String fontFamily = customization.getFontFamily();
        if (fontFamily != null) {
            spannableString.setSpan(new TypefaceSpan(fontFamily), 0, spannableString.length(), 0);
        }
        return spannableString;
    }

    /**
     * Only the fragment is null-checked, and it is otherwise unused. The producers are reordered
     * for ViewModelLazy, with factoryProducer placed before extrasProducer, and nothing is
     * resolved until the lazy value is first read.
     */
    public static final ViewModelLazy createViewModelDelegate(Fragment fragment, KClass kClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        return new ViewModelLazy(kClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Restores a Mavericks view model from saved state when a bundle exists under the key,
     * otherwise builds it with the caller's context. Throws IllegalStateException when
     * savedStateRegistry.d is false.
     */
    public static MavericksViewModel createMvRxViewModel(Class viewModelClass, Class stateClass, ViewModelContext viewModelContext, String key) {
        ViewModelContext originalContext = viewModelContext;
        ViewModelSettings viewModelSettings = new ViewModelSettings();
        Intrinsics.checkNotNullParameter(viewModelContext, "viewModelContext");
        SavedStateRegistry savedStateRegistry = viewModelContext.getSavedStateRegistry();
        if (savedStateRegistry.d) {
            RestoreInfo restoreInfo = null;
            // Consuming removes the bundle from the registry, so a later call with the same key
            // gets null and builds without restore data.
            Bundle consumeRestoredStateForKey = savedStateRegistry.consumeRestoredStateForKey(key);
            if (consumeRestoredStateForKey != null) {
                Object obj = consumeRestoredStateForKey.get("mvrx:saved_args");
                Bundle bundle = consumeRestoredStateForKey.getBundle("mvrx:saved_instance_state");
                Serializable serializable = consumeRestoredStateForKey.getSerializable("mvrx:saved_viewmodel_class");
                Class savedStateClass = null;
                // A saved value that is not a Class counts as missing and triggers the matching
                // IllegalArgumentException below.
                if (!(serializable instanceof Class)) {
                    serializable = null;
                }
                Class savedViewModelClass = (Class) serializable;
                Serializable serializable2 = consumeRestoredStateForKey.getSerializable("mvrx:saved_state_class");
                if (serializable2 instanceof Class) {
                    savedStateClass = (Class) serializable2;
                }
                ViewModelContext restoredContext;
                // Checked in order: saved state bundle, then view model class, then state class;
                // the first missing one throws.
                if (bundle == null) {
                    throw new IllegalArgumentException("State was not saved prior to restoring!".toString());
                } else if (savedViewModelClass == null) {
                    throw new IllegalArgumentException("ViewModel class was not properly saved prior to restoring!".toString());
                } else if (savedStateClass == null) {
                    throw new IllegalArgumentException("State class was not properly saved prior to restoring!".toString());
                } else if (viewModelContext instanceof ActivityViewModelContext) {
                    ActivityViewModelContext activityContext = (ActivityViewModelContext) viewModelContext;
                    ComponentActivity activity = activityContext.activity;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    ViewModelStoreOwner owner = activityContext.owner;
                    Intrinsics.checkNotNullParameter(owner, "owner");
                    SavedStateRegistry savedStateRegistry2 = activityContext.savedStateRegistry;
                    Intrinsics.checkNotNullParameter(savedStateRegistry2, "savedStateRegistry");
                    restoredContext = new ActivityViewModelContext(activity, obj, owner, savedStateRegistry2);
                } else if (viewModelContext instanceof FragmentViewModelContext) {
                    FragmentViewModelContext fragmentContext = (FragmentViewModelContext) viewModelContext;
                    ComponentActivity activity2 = fragmentContext.activity;
                    Intrinsics.checkNotNullParameter(activity2, "activity");
                    Fragment fragment = fragmentContext.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "fragment");
                    ViewModelStoreOwner owner2 = fragmentContext.owner;
                    Intrinsics.checkNotNullParameter(owner2, "owner");
                    SavedStateRegistry savedStateRegistry3 = fragmentContext.savedStateRegistry;
                    Intrinsics.checkNotNullParameter(savedStateRegistry3, "savedStateRegistry");
                    restoredContext = new FragmentViewModelContext(activity2, obj, fragment, owner2, savedStateRegistry3);
                } else {
                    // Any other ViewModelContext subtype cannot be restored.
                    throw new NoWhenBranchMatchedException();
                }
                restoreInfo = new RestoreInfo(restoredContext, savedViewModelClass, savedStateClass, new RestoredState(bundle));
            }
            ViewModelContext resolvedContext;
            // With no restore data, the factory gets the caller's original context.
            if (restoreInfo == null || (resolvedContext = restoreInfo.viewModelContext) == null) {
                resolvedContext = originalContext;
            }
            // ViewModelProvider returns the holder already stored under the key if there is one,
            // so the factory runs only on the first request per key in that store.
            ViewModelHolder holder = new ViewModelProvider(viewModelContext.getViewModelStore(), new ViewModelFactory(viewModelClass, stateClass, resolvedContext, key, restoreInfo, false, viewModelSettings)).get(key, ViewModelHolder.class);
            try {
                // Registering a second provider under the same key throws
                // IllegalArgumentException; ignoring it lets repeated calls keep the existing
                // registration.
                viewModelContext.getSavedStateRegistry().registerSavedStateProvider(key, new SavedStateProvider(holder, resolvedContext, restoreInfo, viewModelClass, stateClass));
            } catch (IllegalArgumentException unused) {
            }
            return holder.viewModel;
        }
        throw new IllegalStateException("You can only access a view model after super.onCreate of your activity/fragment has been called.".toString());
    }

    /**
     * Matches exactly four case-sensitive names: "sha-256" or "SHA-1" throws
     * IllegalArgumentException, and a null name throws NullPointerException from equals.
     */
    public static Digest getDigest(String s) {
        if (s.equals("SHA-256")) {
            return DigestOids.SHA256;
        }
        if (s.equals("SHA-512")) {
            return DigestOids.SHA512;
        }
        if (s.equals("SHAKE128")) {
            return DigestOids.SHAKE128;
        }
        if (s.equals("SHAKE256")) {
            return DigestOids.SHAKE256;
        }
        throw new IllegalArgumentException("unrecognized digest: ".concat(s));
    }

    @Override
    public Object create() {
        // Each call returns a new, empty map that keeps its keys in natural order.
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public Object get() {
        // touches ConfigConstants so it is initialized before the flag is read
        List defaults = ConfigConstants.defaults;
        // The result is returned boxed as an Integer.
        return (int) zzow.c.x().s();
    }
}
