/*
 * Wraps raw image bytes in a ByteBuffer without copying them; the options are unused.
 */
package app.imageloader.mappers

import app.imagerequest.RequestOptions
import java.nio.ByteBuffer

class ByteBufferMapper : Mapper<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, options: RequestOptions): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
