/*
 * Reads the Stripe publishable key once, sets up Stripe's global configuration with it, and hands
 * out Stripe clients.
 */
package w90

import android.content.Context
import android.content.pm.PackageManager
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The Stripe client for the publishable key the manifest declares (meta-data
 * `nz.alrevia.stripe.PUBLISHABLE_KEY`). With no key, payments are not set up and nothing is emitted.
 */
class ManifestStripeProvider(private val context: Context) : StripeProvider {
    private val key =
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(KEY)

    /**
     * The key property is declared above this block, so it has already been read when the block
     * runs.
     */
    init {
        // Stripe's own views (the card form) read the key from PaymentConfiguration.
        if (!key.isNullOrEmpty()) PaymentConfiguration.init(context, key)
    }

    /**
     * Each call builds a new Stripe client and emits it once; with no key, the flow completes at
     * once without a value.
     */
    override fun getState(): Flow<Stripe> =
        if (key.isNullOrEmpty()) emptyFlow() else flowOf(Stripe(context, key))

    private companion object {
        const val KEY = "nz.alrevia.stripe.PUBLISHABLE_KEY"
    }
}
