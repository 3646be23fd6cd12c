/*
 * Sealed base whose subclasses' serial names pick the payment-notification result variant during
 * decoding.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.ZenleZaNotifyPaymentResponse")
public sealed class ZenleZaNotifyPaymentResponse
