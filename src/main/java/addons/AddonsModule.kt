/*
 * Provides the Stripe objects in dependency order: a provider built from the context, then a
 * repository built on whichever provider is passed in.
 */
package addons

import android.content.Context
import app.topup.stripe.DefaultStripeRepository
import app.topup.stripe.StripeRepository
import w90.ManifestStripeProvider
import w90.StripeProvider

/** Card payments through Stripe. */
class AddonsModule {
    fun provideStripeProvider(context: Context): StripeProvider = ManifestStripeProvider(context)

    fun provideStripeRepository(provider: StripeProvider): StripeRepository = DefaultStripeRepository(provider)
}
