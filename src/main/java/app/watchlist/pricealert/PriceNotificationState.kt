/*
 * Screen state for one price alert: loaded instrument data, typed threshold, and separate outcomes
 * for create, delete and jurisdiction. Display values are derived when the state is built.
 * errorMessage chooses a user-facing message from whichever request failed.
 */
package app.watchlist.pricealert

import network.model.HttpError as ApiError
import network.model.ValidationError
import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.session.model.Region2
import kotlinx.serialization.json.Json
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.LiteralString
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.core.ui.util.toUiText
import retrofit2.HttpException

internal data class PriceNotificationState(
    val notificationsEnabled: Boolean,
    val requiredState: Outcome<RequiredState>,
    val priceThreshold: String = "",
    val priceNotificationResponse: Outcome<Unit> = Idle,
    val priceNotificationDeleteResponse: Outcome<Unit> = Idle,
    val jurisdiction: Outcome<Region2> = Idle,
) {
    val symbol = requiredState.value?.instrument?.symbol

    val priceMessage: UiText? = requiredState.value?.instrument?.let {
        ResourceString(
            R.string.notification_price_text,
            it.name,
            it.marketPrice,
            it.exchangeCountry.name,
        )
    }

    val isLoading =
        priceNotificationResponse is Loading || priceNotificationDeleteResponse is Loading

    /**
     * Australian users get the regional help page; any other jurisdiction, or one not yet loaded,
     * gets the general page.
     */
    val helpUrl =
        if (jurisdiction.value == Region2.AU)
            "https://help.example/au/en/articles/7935620-price-notifications"
        else
            "https://help.example/en/articles/7935600-price-notifications"

    fun errorMessage(): UiText? {
        // A failed create wins over a failed delete; with neither failed there is no message.
        val fail = (priceNotificationResponse as? Fail)
            ?: (priceNotificationDeleteResponse as? Fail)
            ?: return null
        val error = fail.error
        val body = (error as? HttpException)?.response()?.errorBody()?.string()
        val apiError = body?.let {
            // A body that is not a valid error payload gives null instead of throwing.
            kotlin.runCatching { Json.decodeFromString(ApiError.serializer(), it) }.getOrNull()
        }
        // Only the first message of the first field is shown; otherwise the error's own text is
        // used.
        val validationMessage = (apiError as? ValidationError)?.errors?.values?.firstOrNull()?.firstOrNull()
        return if (validationMessage != null) LiteralString(validationMessage)
        else error.toUiText()
    }
}
