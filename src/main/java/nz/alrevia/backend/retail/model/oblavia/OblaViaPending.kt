/*
 * Response variant tagged "bank_linking_pending" that carries one required code string.
 */
package nz.alrevia.backend.retail.model.oblavia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bank_linking_pending")
data class OblaViaPending(val code: String) : OblaViaResponse()
