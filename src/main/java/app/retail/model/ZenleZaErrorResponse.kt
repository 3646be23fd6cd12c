/*
 * Error variant of the payment-notification result, selected by the serial name "error" and
 * carrying a code and message.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("error")
public data class ZenleZaErrorResponse(
    public val code: String,
    public val message: String,
) : ZenleZaNotifyPaymentResponse()
