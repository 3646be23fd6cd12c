package app.watchlist.pricealert

/**
 * existingPriceNotification is null when the account holds no notification for notificationFundId.
 */
internal data class RequiredState(
    val instrument: Instrument,
    val existingPriceNotification: PriceNotification?,
    val notificationFundId: String
)
