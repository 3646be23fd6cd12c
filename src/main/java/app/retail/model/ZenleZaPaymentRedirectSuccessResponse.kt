/*
 * Success variant of ZenleZaPaymentResponse, picked by serial name zenleza_payment_redirect;
 * paymentId is read from quick_payment_id.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zenleza_payment_redirect")
data class ZenleZaPaymentRedirectSuccessResponse(
  @SerialName("redirect_uri")
  val redirectUri: String,
  @SerialName("quick_payment_id")
  val paymentId: String,
) : ZenleZaPaymentResponse()
