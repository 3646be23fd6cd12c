/*
 * Pairs an id and name string; both serialize under their property names.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.auth.Rp")
data class Rp(
    val id: String,
    val name: String
)
