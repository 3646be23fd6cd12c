package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response when the identity has been authenticated
 */
@Serializable
@SerialName("identity_authenticated")
public object IdentityAuthenticatedResponse: ZenleZaNotifyPaymentResponse()
