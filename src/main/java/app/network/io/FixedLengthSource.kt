package app.network.io

import java.io.IOException

import okio.Source
import okio.ForwardingSource

class FixedLengthSource(source: Source,
                        val expectedLength: Long,
                        val strict: Boolean
) : ForwardingSource(source) {
    var bytesRead = 0L

    override fun R(sink: tc0.e_2, byteCount: Long): Long {
        var l = byteCount
        when {
            // Once past the expected length, a zero-byte read is requested.
            bytesRead > expectedLength -> l = 0L
            // In strict mode, never ask the source for more than the remaining expected bytes
            strict -> {
                val bytesToRead = expectedLength - bytesRead
                if (bytesToRead == 0L) {
                    // All expected bytes are already read, so end of stream is reported without
                    // touching the source.
                    return -1
                }
                l = minOf(l, bytesToRead)
            }
        }
        val read = super.R(sink, l)
        if (read != -1L) {
            bytesRead += read
        }
        // Throws when the stream ends early or when more bytes arrive than expected.
        if ((bytesRead < expectedLength && read == -1L) || bytesRead > expectedLength) {
            if (read > 0L && bytesRead > expectedLength) {
                // The source sent too many bytes. Truncate the sink so that it only contains the expected bytes
                val extraBytes = bytesRead - expectedLength
                // For example, with 10 expected, 8 already read and a read of 5, extraBytes is 3
                // and only the first 2 new bytes stay in the sink.
                val keptBytes = sink.c - extraBytes
                val truncatedSink = tc0.e_2()
                truncatedSink.u0(sink)
                sink.E(truncatedSink, keptBytes)
                truncatedSink.b()
            }
            throw IOException("expected " + expectedLength + " bytes but got " + bytesRead)
        }
        return read
    }
}
