/*
 * Parses a top-up amount and computes the charge that includes the fee. When the gross-up message
 * is on, it also subtracts a discount capped at the fee on a top-up of MONTHLY_FEE.
 */
package app.topup.payment

import app.topup.model.TopUpCalculation

import java.math.RoundingMode

import kotlin.math.min

class DefaultTopUpCalculator : TopUpCalculator {

    override fun calculate(
        topUpAmount: String,
        includeGrossUpMessage: Boolean
    ): TopUpCalculation? {
        val base = topUpAmount.toDoubleOrNull() ?: return null

        // Amount to charge so that [value] remains after a fee of 2.65% plus 0.18, rounded up to cents
        fun grossUp(value: Double): Double {
            // For 100 this gives (100 + 0.18) / 0.9735, about 102.907, which rounds up to 102.91,
            // so the fee is 2.91.
            val grossUpAmount = ((value + 0.18f) / 0.9735f).toBigDecimal().setScale(2, RoundingMode.UP).toDouble()
            return grossUpAmount
        }

        val fullGrossUpFee = grossUp(base) - base
        val rewardsUpsell = if (includeGrossUpMessage) {
            // For a base of 50, grossUp gives 51.55 and min(1.55, 2.91) is 1.55, so the total
            // drops to 50.00. For bases above 100 the discount stops at 2.91.
            min(grossUp(base) - base, grossUp(MONTHLY_FEE.toDouble()) - MONTHLY_FEE.toDouble())
        } else null

        return TopUpCalculation(
            topUpAmount = topUpAmount,
            grossUpFee = formatDouble(fullGrossUpFee),
            total = formatDouble(
                grossUp(base) - (if (includeGrossUpMessage) min(grossUp(base) - base, grossUp(MONTHLY_FEE.toDouble()) - MONTHLY_FEE.toDouble()) else 0.0)
            ),
            rewardsMessage = rewardsUpsell?.let(::formatDouble)
        )
    }

    companion object {
        private const val MONTHLY_FEE = 100
    }
}
