package app.topup.model

import app.retail.model.CardBrand

/**
 * A saved way to pay for a top-up: a card stored with the payment provider, or Google Pay.
 */
sealed class TopUpSource {
    abstract val id: String?

    data class SavedCardSource(
        override val id: String,
        val brand: CardBrand,
        val last4: String,
        val expMonth: Int,
        val expYear: Int,
        /** Whether the charge may be grossed up to cover the card fee. */
        val supportsGrossUp: Boolean,
        val isDefault: Boolean = false,
    ) : TopUpSource()

    open class GooglePay(override val id: String?) : TopUpSource() {
        override fun equals(other: Any?): Boolean = other is GooglePay && other.id == id
        override fun hashCode(): Int = id.hashCode()
    }

    /** The Google Pay entry offered in the method list before the user has chosen it. */
    class OldReferenceRemoveMe(id: String) : GooglePay(id)
}
