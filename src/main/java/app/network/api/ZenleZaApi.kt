/*
 * Retrofit suspend calls for the zenleza service: fetch options with no parameters, create a
 * payment request, ask for bank support and notify a payment. None of these calls take an
 * acting_as_id.
 */
package app.network.api

import app.retail.model.ZenleZaBankSupportRequestRequest as ZenleZaBankSupportRequest
import app.retail.model.ZenleZaNotifyPaymentRequest as ZenleZaNotifyRequest
import app.retail.model.ZenleZaNotifyPaymentResponse as ZenleZaNotifyResponse
import app.retail.model.ZenleZaOptionsResponse
import app.retail.model.ZenleZaPaymentRequest
import app.retail.model.ZenleZaPaymentResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Zenleza API endpoints.
 */
interface ZenleZaApi {

    @GET("zenleza/options")
    suspend fun getOptions(): ZenleZaOptionsResponse

    @POST("zenleza/payment-request")
    suspend fun createPaymentRequest(@Body request: ZenleZaPaymentRequest): ZenleZaPaymentResponse

    /**
     * Returns Unit, so the caller observes only a normal return or an exception.
     */
    @POST("zenleza/zenleza-bank-support-request")
    suspend fun requestBankSupport(@Body request: ZenleZaBankSupportRequest)

    @POST("zenleza/payment-notify")
    suspend fun notifyPayment(@Body request: ZenleZaNotifyRequest): ZenleZaNotifyResponse
}
