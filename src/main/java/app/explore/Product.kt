package app.explore

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import app.navigation.SyraViaRoute
import app.navigation.route.Route
import events.ProductEvent
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText

/**
 * A class representing a product(KiwiSaver, Invest, Save, etc.)
 *
 * @param title the title of the product
 * @param description the description of the product
 * @param titleColor the colour of the title.
 * @param backgroundColor the background colour of the card.
 * @param imageResource the drawable resource of the product image.
 * @param route the route to navigate to for this product.
 * @param analyticsType the product type reported to analytics.
 * @param isSave whether this product instance is save
 */
data class Product(
    val title: UiText,
    val description: UiText,
    val titleColor: Color,
    val backgroundColor: Color,
    @DrawableRes val imageResource: Int,
    val route: Route,
    val analyticsType: ProductEvent.Type,
    val isSave: Boolean = false,
) {
    /**
     * Fixed catalogue entries; Save is built separately because its description depends on a
     * runtime interest rate.
     */
    companion object {
        val INVEST = Product(
            title = ResourceString(R.string.product_title_invest),
            description = ResourceString(R.string.product_description_invest),
            titleColor = Color(0xFFFF9EDE),
            backgroundColor = Color(0xFFFBD3DC),
            imageResource = R.drawable.product_invest,
            route = SyraViaRoute(
                path = "/invest/search",
                titleRes = R.string.product_title_invest,
            ),
            analyticsType = ProductEvent.Type.Invest,
        )

        val KIWI_SAVER = Product(
            title = ResourceString(R.string.product_title_kiwi_saver),
            description = ResourceString(R.string.product_description_kiwi_saver),
            titleColor = Color(0xFFA86BD9),
            backgroundColor = Color(0xFFE6D6F9),
            imageResource = R.drawable.product_kiwisaver,
            route = SyraViaRoute(
                path = "/kiwisaver",
                titleRes = R.string.product_title_kiwi_saver,
            ),
            analyticsType = ProductEvent.Type.Kiwisaver,
        )

        /**
         * Unlike the other products, this path has no leading slash, so it is passed to
         * SyraViaRoute exactly as written here.
         */
        val KIDS = Product(
            title = ResourceString(R.string.product_title_kids),
            description = ResourceString(R.string.product_description_kids),
            titleColor = Color(0xFFFFC258),
            backgroundColor = Color(0xFFFEE8C8),
            imageResource = R.drawable.product_kids,
            route = SyraViaRoute(
                path = "account/create-kids-account",
                titleRes = R.string.product_title_kids,
            ),
            analyticsType = ProductEvent.Type.Kids,
        )
    }

    /**
     * Every Product with isSave = true comes from this factory, so callers can pick out the Save
     * card by that flag.
     */
    object SaveFactory {
        /**
         * A null interestRate gives the generic description; any other value, including an empty
         * string, is shown as a rate.
         */
        fun createSaveProduct(interestRate: String?): Product {
            return Product(
                title = ResourceString(R.string.product_title_save),
                description = if (interestRate == null) {
                    ResourceString(R.string.product_description_save)
                } else {
                    // A "%" is appended here, so interestRate must be the bare number, e.g. "3.25"
                    // becomes "3.25%".
                    ResourceString(R.string.product_description_save_rate, "$interestRate%")
                },
                titleColor = Color(0xFFFD8150),
                backgroundColor = Color(0xFFFBD3CB),
                imageResource = R.drawable.product_save,
                route = SyraViaRoute(
                    path = "/save",
                    titleRes = R.string.product_title_save,
                ),
                analyticsType = ProductEvent.Type.Save,
                isSave = true,
            )
        }
    }
}
