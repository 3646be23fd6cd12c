/*
 * A closed set of payment sources for a top-up, each exposing an id that is null when no provider
 * payment method stands behind it. A new card wraps the saved-card data and forwards its id, so
 * code that only needs the id treats both alike, and a when over the sealed class must handle
 * every case.
 */
package app.topup.model

import app.retail.model.CardBrand

/**
 * A way to pay for a top-up: a card stored with the payment provider, a card just entered, Google
 * Pay, a bank transfer, or a message entry.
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

    /**
     * A card just entered in the add-card form and made with the payment provider: it is paid
     * through the new-card endpoint, which saves it if asked.
     */
    data class NewCard(val card: SavedCardSource) : TopUpSource() {
        // Forwards the wrapped card's id, so it is never null.
        override val id: String get() = card.id
    }

    /** A bank transfer to the customer's account reference: no provider's payment method. */
    data object BankTransfer : TopUpSource() {
        override val id: String? get() = null
    }

    /** An entry that only carries a text to show in place of a payment method. */
    data class Message(val text: String) : TopUpSource() {
        override val id: String? get() = null
    }

    open class GooglePay(override val id: String?) : TopUpSource() {
        /**
         * Matches any GooglePay with the same id, subclasses included, so an OldReferenceRemoveMe
         * equals a plain GooglePay of equal id.
         */
        override fun equals(other: Any?): Boolean = other is GooglePay && other.id == id
        override fun hashCode(): Int = id.hashCode()
    }

    /** The Google Pay entry offered in the method list before the user has chosen it. */
    class OldReferenceRemoveMe(id: String) : GooglePay(id)
}
