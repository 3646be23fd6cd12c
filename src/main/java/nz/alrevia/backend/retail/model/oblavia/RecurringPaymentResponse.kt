package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.Serializable

/**
 * Sealed base of the recurring-payment answer; the subclass is chosen on decode by its
 * SerialName discriminator (OblaViaEmpty when no recurring payment is set up).
 */
@Serializable
sealed class RecurringPaymentResponse
