package app.googlepay

import app.session.model.Region2 as Region
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher as l_2

/**
 * Google Pay configuration: the launcher and the currency used for the given region.
 */
internal class GooglePayConfig(
    region: Region,
    val launcher: l_2,
) {
    /**
     * The when has no else branch, so adding a Region value stops this from compiling until a
     * currency is given.
     */
    val currencyCode = when (region) {
        Region.NZ -> "NZD"
        Region.AU -> "AUD"
    }
}
