/*
 * Sealed root for deregistration outcomes; each subclass's serial name selects which one decodes.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("example.core.session.response.WebAuthnDeregisterResponse")
sealed class WebAuthnDeregisterResponse
