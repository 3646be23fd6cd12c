/*
 * Error variant of ZenleZaPaymentResponse, picked by serial name "error", with a code and message.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("error")
data class ZenleZaPaymentRedirectErrorResponse(
  val code: String,
  val message: String,
) : ZenleZaPaymentResponse()
