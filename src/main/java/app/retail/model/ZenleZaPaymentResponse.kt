package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subtypes are chosen by their own serial names, "error" or "zenleza_payment_redirect".
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.ZenleZaPaymentRedirectResponse")
sealed class ZenleZaPaymentResponse
