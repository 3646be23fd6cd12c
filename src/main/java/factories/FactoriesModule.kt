/*
 * Builds a subscription repository from the auth session and the subscription API; each call
 * returns a new instance, leaving any sharing to the caller.
 */
package factories

import app.network.api.SubscriptionApi
import app.session3.AuthSessionService
import subscription.DefaultSubscriptionRepository
import subscription.SubscriptionRepository

/** The user's plan and subscription. */
class FactoriesModule {
    fun provideSubscriptionRepository(session: AuthSessionService, api: SubscriptionApi): SubscriptionRepository =
        DefaultSubscriptionRepository(session, api)
}
