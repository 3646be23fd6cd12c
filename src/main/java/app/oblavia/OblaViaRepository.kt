/*
 * Contract for fetching OblaVia consent, status and recurring-payment responses; no call takes
 * arguments, so implementations supply any user context.
 */
package app.oblavia

import nz.alrevia.backend.retail.model.oblavia.OblaViaConsentResponse
import nz.alrevia.backend.retail.model.oblavia.OblaViaResponse
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentResponse

interface OblaViaRepository {
    suspend fun getConsentUrl(): OblaViaConsentResponse
    suspend fun getStatus(): OblaViaResponse
    suspend fun getRecurringPayment(): RecurringPaymentResponse
}
