/*
 * Serializable holder for a millisecond count, written under a custom field name.
 */
package network.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.network.serializers.Quantum")
data class Quantum(
  @SerialName("\$quantum")
  val millis: Long
)
