/*
 * Static factory methods for the injection graph. One builds a CustomerRepository from a customer
 * service and a user repository; the other builds a StripeRepository around a StripeProvider. Each
 * null-checks its module argument through getClass and its named dependencies before constructing,
 * while customerService is passed on without a named check.
 */
package stripe.paymentsheet.di;

import apiservices.CustomerService;

import app.provider2.Provider2;

import customers.CustomerRepository;

import ktinternal.ParameterChecks;

import scopes.ScopeModule;

import w90.StripeProvider;

import stripemodules.StripeModule;

import app.topup.stripe.StripeRepository;

import users.UserRepository;

public final class CustomerModule implements Provider2 {
    public static CustomerRepository provideCustomerRepository(ScopeModule scopeModule, CustomerService customerService, UserRepository userRepository) {
        scopeModule.getClass();
        ParameterChecks.checkNotNull("userRepository", userRepository);
        return new CustomerRepository(customerService, userRepository);
    }

    public static StripeRepository provideStripeRepository(StripeModule stripeModule, StripeProvider stripeProvider) {
        stripeModule.getClass();
        ParameterChecks.checkNotNull("stripeProvider", stripeProvider);
        return new StripeRepository(stripeProvider);
    }
}
