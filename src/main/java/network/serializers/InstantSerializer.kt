/*
 * Encodes java.time.Instant as a primitive string in the ISO-8601 form produced by
 * Instant.toString.
 */
package network.serializers

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

  /**
   * Instant.parse throws DateTimeParseException on text that isn't an ISO-8601 instant, so
   * malformed input fails decoding rather than producing a value.
   */
  override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())

  override fun serialize(encoder: Encoder, value: Instant) {
    encoder.encodeString(value.toString())
  }
}
