package app.topup.payment

import app.topup.model.TopUpCalculation

/**
 * Implementations return null when the amount string cannot be parsed.
 */
interface TopUpCalculator {

    /**
     * Computes the gross-up fee breakdown for a given [topUpAmount].
     *
     * @param topUpAmount The base top-up value as a decimal [String] (e.g., "100.50").
     * @param includeGrossUpMessage Whether to deduct a discount, capped at the fee for a top-up of 100, from the total.
     * @return A [TopUpCalculation] object, or null if parsing fails.
     */
    fun calculate(topUpAmount: String, includeGrossUpMessage: Boolean): TopUpCalculation?
}
