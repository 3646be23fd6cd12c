/*
 * Implements the repository by reading the user ID from the auth session service and passing it to
 * the API on each request. Consent responses that carry a URL get an extra query parameter before
 * they are returned. All other consent variants, and all status and recurring-payment responses,
 * are returned as the API gives them.
 */
package app.oblavia

import android.net.Uri
import app.network.api.OblaViaApi
import app.session3.AuthSessionService
import nz.alrevia.backend.retail.model.oblavia.OblaViaConsentResponse
import nz.alrevia.backend.retail.model.oblavia.OblaViaConsentUrl
import nz.alrevia.backend.retail.model.oblavia.OblaViaResponse
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentResponse

class RetailOblaViaRepository(
    private val oblaViaApi: OblaViaApi,
    private val userRepository: AuthSessionService,
) : OblaViaRepository {

    override suspend fun getConsentUrl(): OblaViaConsentResponse {
        val userId = userRepository.getUserId()
        var response = oblaViaApi.getConsent(userId)

        // Only the URL variant is rewritten; a URL ending in ?id=1 becomes ?id=1&action=extend,
        // and copy keeps every other field.
        if (response is OblaViaConsentUrl) {
            val url = Uri.parse(response.url)
                .buildUpon()
                .appendQueryParameter("action", "extend")
                .build()
                .toString()
            response = response.copy(url = url)
        }

        return response
    }

    override suspend fun getStatus(): OblaViaResponse {
        val userId = userRepository.getUserId()
        return oblaViaApi.getOblaViaStatus(userId)
    }

    override suspend fun getRecurringPayment(): RecurringPaymentResponse {
        val userId = userRepository.getUserId()
        return oblaViaApi.getRecurringPayment(userId)
    }
}
