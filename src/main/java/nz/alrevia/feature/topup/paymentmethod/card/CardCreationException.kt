/*
 * Exception that carries a card-creation failure message through its overridden message property.
 */
package nz.alrevia.feature.topup.paymentmethod.card

class CardCreationException(
    override val message: String,
) : Exception()
