/*
 * Serializes java.util.Date as a Quantum wrapping epoch milliseconds and reuses Quantum's
 * descriptor, so the wire shape matches Quantum: a Date with time 1000 is written as Quantum(1000)
 * and read back as Date(1000).
 */
package network.serializers

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
  override val descriptor: SerialDescriptor = Quantum.serializer().descriptor

  override fun deserialize(decoder: Decoder): Date {
    val quantum = decoder.decodeSerializableValue(Quantum.serializer())
    return Date(quantum.millis)
  }

  override fun serialize(encoder: Encoder, value: Date) {
    encoder.encodeSerializableValue(Quantum.serializer(), Quantum(value.time))
  }
}
