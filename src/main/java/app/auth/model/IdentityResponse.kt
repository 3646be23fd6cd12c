/*
 * The sealed root whose tagged subclasses let kotlinx.serialization decode either identity outcome
 * polymorphically.
 */
package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.response.IdentityResponse")
sealed class IdentityResponse
