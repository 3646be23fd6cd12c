/*
 * Static factory methods for the injection graph. One builds a FeatureRepository over a feature
 * service; the other builds a ScopedStripeClient from a context, scope, user repository and app
 * settings. Module arguments are only null-checked through getClass. In the client factory, scope
 * and userRepository are also checked by name, while context and appSettings are passed on as
 * given.
 */
package stripe.paymentsheet.di;

import android.content.Context;

import apiservices.FeatureService;

import app.provider2.Provider2;

import features.FeatureRepository;

import ktinternal.ParameterChecks;

import scopes.Scope;
import scopes.ScopeModule;

import settings.AppSettings;

import stripeclient.ScopedStripeClient;

import stripemodules.StripeModule;

import users.UserRepository;

public final class BillingModule implements Provider2 {
    public static FeatureRepository provideFeature(ScopeModule scopeModule, FeatureService featureService) {
        scopeModule.getClass();
        return new FeatureRepository(featureService);
    }

    public static ScopedStripeClient provideScopedClient(StripeModule stripeModule, Context context, Scope scope, UserRepository userRepository, AppSettings appSettings) {
        stripeModule.getClass();
        ParameterChecks.checkNotNull("scope", scope);
        ParameterChecks.checkNotNull("userRepository", userRepository);
        return new ScopedStripeClient(context, scope, appSettings, userRepository);
    }
}
