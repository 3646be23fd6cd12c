/*
 * Builds an AnalyticsRequestFactory from a context and a publishable key. It reads the package
 * manager and package name and looks up the app's own PackageInfo. It also wraps the key and a
 * NetworkInfo in suppliers that the factory can call later. Both inputs are required, and a failed
 * package lookup degrades to a null PackageInfo instead of failing the provider.
 */
package stripe.paymentsheet.di;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import analyticsrequests.AnalyticsRequestFactory;
import analyticsrequests.NetworkInfo;

import app.provider2.Provider2;

import errors.ErrorLogger;

import ktinternal.ParameterChecks;

import networkproviders.IndexedSupplier;

import runtime.Outcome;

public final class PackageInfoProvider implements Provider2 {
    public final DiModule module;
    public final Provider2<Context> contextProvider;
    public final Provider2<String> keyProvider;

    public PackageInfoProvider(DiModule diModule, Provider2<Context> contextProvider, Provider2<String> keyProvider) {
        this.module = diModule;
        this.contextProvider = contextProvider;
        this.keyProvider = keyProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        String publishableKey = this.keyProvider.get();
        this.module.getClass();
        ParameterChecks.checkNotNull("context", context);
        ParameterChecks.checkNotNull("publishableKey", publishableKey);
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // A null package name becomes an empty string, so the factory receives a non-null name.
        String string = packageName == null ? "" : packageName;
        Object result;
        // Any throwable from the lookup, such as PackageManager.NameNotFoundException, is captured
        // as a failure outcome instead of escaping get.
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            result = ErrorLogger.createFailure(e);
        }
        // A failure outcome is mapped to null, so the cast below sees either the real PackageInfo
        // or null, never the failure object.
        if (result instanceof Outcome.Failure) {
            result = null;
        }
        PackageInfo packageInfo = (PackageInfo) result;
        // With id 0, SwitchingProvider.get hands back this publishable key after a null check.
        SwitchingProvider keySupplier = new SwitchingProvider(0, publishableKey);
        NetworkInfo networkInfo = new NetworkInfo(context);
        IndexedSupplier networkSupplier = new IndexedSupplier(1, networkInfo);
        return new AnalyticsRequestFactory(packageManager, packageInfo, string, keySupplier, networkSupplier);
    }
}
