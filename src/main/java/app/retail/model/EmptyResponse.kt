package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty response
 */
@Serializable
@SerialName("empty")
public object EmptyResponse: ZenleZaNotifyPaymentResponse()
