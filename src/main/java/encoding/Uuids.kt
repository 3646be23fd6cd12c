package encoding

import java.nio.ByteBuffer
import java.util.UUID

/**
 * The 16 bytes of this UUID, most significant half first, each half big-endian.
 */
fun UUID.toBytes(): ByteArray =
    ByteBuffer.allocate(16)
        .putLong(mostSignificantBits)
        .putLong(leastSignificantBits)
        .array()
