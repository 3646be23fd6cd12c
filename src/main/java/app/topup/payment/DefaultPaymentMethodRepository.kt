/*
 * Loads the user's saved cards from the accounting repository, keeps the last list in memory, and
 * stores one preferred top-up source in a DataStore tagged with the user id.
 * getPreferredPaymentMethod reads that record and clears it if the id is not the current user's.
 * For a saved card it then looks the stored id up in getSavedCards, so it returns only a card that
 * is in that list. setPreferredPaymentMethod needs a current user id to write anything.
 */
package app.topup.payment

import androidx.datastore.core.DataStore

import app.accounting.AccountingRepository
import app.session3.AuthSessionService
import app.topup.model.TopUpSource

import kotlinx.coroutines.flow.first

/**
 * Persists the user's preferred payment method together with the id of the user who chose it,
 * so that a preference stored by another user of the same device is not used.
 */
internal class DefaultPaymentMethodRepository(
    private val userRepository: AuthSessionService,
    private val accountingRepository: AccountingRepository,
    private val dataStore: DataStore<PersistedPaymentMethod?>
) : PaymentMethodRepository {
    /**
     * Starts as null and is replaced by every fetch in getSavedCards.
     */
    private var cachedPaymentMethods: ArrayList<TopUpSource.SavedCardSource>? = null

    override suspend fun getSavedCards(forceRefresh: Boolean): List<TopUpSource.SavedCardSource> {
        if (!forceRefresh) {
            // An empty cached list is returned as it is, because only null leads to a fetch.
            cachedPaymentMethods?.let { return it }
        }
        // Only items of type PAYMENT_METHOD_TYPE are kept, and every card is marked as supporting
        // gross-up.
        val cards = accountingRepository.getCards(userRepository.getUserId()).items
            .filter { it.type == PAYMENT_METHOD_TYPE }
            .map {
                TopUpSource.SavedCardSource(
                    id = it.id,
                    brand = it.brand,
                    last4 = it.last4,
                    expMonth = it.expiryMonth,
                    expYear = it.expiryYear,
                    supportsGrossUp = true
                )
            }
        // The cache holds a copy, so the returned list and the cached list are separate objects.
        cachedPaymentMethods = ArrayList(cards)
        return cards
    }

    override suspend fun getPreferredPaymentMethod(): TopUpSource? {
        // first() takes the value stored now, and a null record means no preference is stored.
        val persisted = dataStore.data.first() ?: return null
        // A preference stored by a different user is discarded.
        if (persisted.userId != userRepository.getUserId()) {
            // If getUserId() returns null while a record exists, the ids differ and the record is
            // cleared as well.
            clearPreferredPaymentMethod()
            return null
        }
        return when (persisted) {
            is PersistedPaymentMethod.GooglePay -> TopUpSource.GooglePay(null)
            is PersistedPaymentMethod.SavedCard -> {
                // Reuses the cached list when one exists and fetches only when none has been
                // loaded yet.
                val savedCards = getSavedCards(forceRefresh = false)
                val foundCard = savedCards.firstOrNull { it.id == persisted.paymentMethodId }
                if (foundCard != null) {
                    foundCard
                } else {
                    // The card is no longer among the saved cards
                    null
                }
            }
        }
    }

    override suspend fun setPreferredPaymentMethod(source: TopUpSource) {
        // Throws IllegalArgumentException when there is no current user, before any write.
        val userId = requireNotNull(userRepository.getUserId()) { "No user to store the payment method for" }
        // A NewCard is stored by its id just like a saved card, so it is resolved later only once
        // that id appears in getSavedCards.
        dataStore.updateData {
            when (source) {
                is TopUpSource.SavedCardSource -> PersistedPaymentMethod.SavedCard(
                    userId = userId,
                    paymentMethodId = source.id
                )
                is TopUpSource.NewCard -> PersistedPaymentMethod.SavedCard(
                    userId = userId,
                    paymentMethodId = source.id
                )
                is TopUpSource.GooglePay -> PersistedPaymentMethod.GooglePay(userId = userId)
                // No provider's payment method to keep: the stored preference stays.
                is TopUpSource.BankTransfer, is TopUpSource.Message -> it
            }
        }
    }

    override suspend fun clearPreferredPaymentMethod() {
        dataStore.updateData { null }
    }

    private companion object {
        val PAYMENT_METHOD_TYPE = "payment_method"
    }
}
