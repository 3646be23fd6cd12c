/*
 * Gives each supported card brand a drawable taken from Stripe's CardBrand icons, so the logos
 * match the payment SDK's.
 */
package app.icons

import androidx.annotation.DrawableRes
import com.stripe.android.model.CardBrand as StripeCardBrand

/**
 * The logo drawn for each card brand, taken from the payment provider's own brand icons.
 */
enum class CardLogo(@DrawableRes val drawableRes: Int) {
    Visa(StripeCardBrand.Visa.icon),
    AmericanExpress(StripeCardBrand.AmericanExpress.icon),
    MasterCard(StripeCardBrand.MasterCard.icon),
    Discover(StripeCardBrand.Discover.icon),
    JCB(StripeCardBrand.JCB.icon),
    DinersClub(StripeCardBrand.DinersClub.icon),
    /**
     * Unknown uses the SDK's icon for an unknown brand.
     */
    Unknown(StripeCardBrand.Unknown.icon),
}
