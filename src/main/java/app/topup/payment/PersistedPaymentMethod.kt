/*
 * Gives the payment methods that can be persisted for a user: Google Pay or a saved card
 * identified by its payment method id.
 */
package app.topup.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName fixes the type name written into serialized data, so stored values keep decoding
 * even if these Kotlin classes move packages.
 */
@Serializable
@SerialName("com.example.feature.topup.repo.PersistedPaymentMethod")
sealed class PersistedPaymentMethod {
    abstract val userId: String

    @Serializable
    @SerialName("com.example.feature.topup.repo.PersistedPaymentMethod.GooglePay")
    data class GooglePay(
        override val userId: String,
    ) : PersistedPaymentMethod()

    @Serializable
    @SerialName("com.example.feature.topup.repo.PersistedPaymentMethod.SavedCard")
    data class SavedCard(
        override val userId: String,
        val paymentMethodId: String,
    ) : PersistedPaymentMethod()
}
