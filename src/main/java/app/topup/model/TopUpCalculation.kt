package app.topup.model

/**
 * Fee breakdown of a card top-up; the amounts are formatted strings.
 */
data class TopUpCalculation(
    val topUpAmount: String,
    val grossUpFee: String,
    val total: String,
    /** The discount the rewards message offers, when it was asked for. */
    val rewardsMessage: String?,
)
