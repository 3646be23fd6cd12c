/*
 * Collects standalone helpers in one singleton object. They cover little-endian byte writes and
 * reads, XOR, byte concatenation, deflate and inflate, a 4x4 matrix product, text span and file
 * helpers, certificate list parsing, transport stream timestamp reading, and thin wrappers over
 * coroutine and Compose calls. None of the methods read or write the three mutable fields. Several
 * helpers chain: readLittleEndianShort goes through readLittleEndianLong and readFully,
 * writeShortLittleEndian goes through writeLongLittleEndian, and multiplyMatrices4x4 builds every
 * entry with dotProductRowColumn. toX509Certificates casts its elements to the qu.a_2 type that
 * decodeCertificates creates.
 */
package app.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.tc_2
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.text.ParseException
import java.util.LinkedList
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import nz.ValueChecker
import analytics.tasks.ValueSupplier
import analytics.tasks.ConfigConstants
import app.cache2.c_2

object AppUtils : ValueChecker, ValueSupplier {
    var dispatcher: ImageBitmap? = null
    var pool: Canvas? = null
    var cache: h1.a_2? = null

    /**
     * Reports whether the Places class can be loaded by name. Any exception from the lookup, such
     * as class-not-found, leaves the result false rather than propagating.
     */
    override fun invoke(): Boolean {
        var available = false
        try {
            Class.forName("com.google.android.libraries.places.api.Places")
            available = true
        } catch (e: Exception) {
        }

        return available
    }

    override fun getAnalyticsValue(): Any? {
        // Ensures ConfigConstants is initialized before the flag is read.
        @Suppress("UNUSED_VARIABLE")
        val items: List<*> = ConfigConstants.items
        return tc_2.c.x().y().toInt()
    }


    /**
     * Renames within the same parent directory by joining the parent's absolute path, the
     * separator and newName. It returns null when the file has no parent, otherwise the Boolean
     * result of File.renameTo.
     */
    public fun renameFile(file: File, newName: String): Boolean? {
        val path = file.parentFile ?: return null
        return file.renameTo(File("" + path.absolutePath + File.separator + newName))
    }

    /**
     * Blocks the calling thread until the coroutine finishes and hands back whatever the block
     * returns.
     */
    fun runBlocking(context: CoroutineContext, function: suspend CoroutineScope.() -> Any?): Any? {
        return kotlinx.coroutines.runBlocking(context, function)
    }

    fun runBlocking(function: suspend CoroutineScope.() -> Any?): Any? {
        return runBlocking(EmptyCoroutineContext, function)
    }

    /**
     * Works from the back of the list so that each removeAt leaves the indices still to be visited
     * unchanged. The first pass tests indices from size-1 down to endIndex+1 against the
     * predicate. The second pass then removes every index from endIndex-1 down to startIndex
     * without testing. For example, with size 6, startIndex 1 and endIndex 3, indices 5 and 4 are
     * tested, then 2 and 1 are removed.
     */
    fun removeIfInRange(list: MutableList<Any?>, predicate: ue.h_2<Any?>, startIndex: Int, endIndex: Int) {
        var i = list.size

        while (--i > endIndex) {
            if (predicate.apply(list[i])) {
                list.removeAt(i)
            }
        }

        for (index in endIndex - 1 downTo startIndex) {
            list.removeAt(index)
        }
    }


    @Throws(ParseException::class)
    fun decodeCertificates(x5ChainArgument: List<Any?>?): LinkedList<Any?>? {
        if (x5ChainArgument == null) {
            return null
        } else {
            val certificateArguments = LinkedList<Any?>()

            for (index in x5ChainArgument.indices) {
                val certificateArgument = x5ChainArgument[index]
                    ?: throw ParseException("The X.509 certificate at position $index must not be null", 0)
                if (certificateArgument !is String) {
                    throw ParseException("The X.509 certificate at position $index must be encoded as a Base64 string", 0)
                }
                certificateArguments.add(qu.a_2(certificateArgument))
            }

            return certificateArguments
        }
    }

    /**
     * Suspends the caller, runs the block in the given context and returns its result.
     */
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T {
        return kotlinx.coroutines.withContext(context, block)
    }



    /**
     * Any failure while opening or writing the file is swallowed by runCatching, so callers get no
     * signal that nothing was saved. The use block closes the object stream after writing.
     */
    fun saveSerializable(file: File, savable: Serializable) {
        runCatching {
            ObjectOutputStream(FileOutputStream(file)).use { out -> out.writeObject(savable) }
        }
    }


    @Throws(IOException::class)
    fun writeLongLittleEndian(buffer: ByteArrayOutputStream, value: Long, length: Int) {
        val data = ByteArray(length)

        for (i in 0 until length) {
            data[i] = (value shr i * 8 and 255L).toByte()
        }

        buffer.write(data)
    }

    @Throws(IOException::class)
    fun writeShortLittleEndian(b: ByteArrayOutputStream, s: Int) {
        // Only the low 16 bits of s reach the buffer; higher bits are dropped.
        writeLongLittleEndian(b, s.toLong(), 2)
    }

    /**
     * Validates all three buffers before touching any of them, so a bad length throws with no
     * positions moved. On success, each buffer's position advances by length, because relative get
     * and put are used.
     */
    fun xorBuffers(result: ByteBuffer, buffer1: ByteBuffer, buffer2: ByteBuffer, length: Int) {
        if ((length < 0 || buffer1.remaining() < length || buffer2.remaining() < length || result.remaining() < length)) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        } else {
            for (i in 0 until length) {
                result.put((buffer1.get().toInt() xor buffer2.get().toInt()).toByte())
            }

        }
    }

    fun xorBytes(offset1: Int, offset2: Int, length: Int, buffer1: ByteArray, buffer2: ByteArray): ByteArray {
        // The bounds are compared as size - length < offset rather than offset + length > size,
        // which keeps the sum from overflowing Int. Example: size 10, length 4, offset 7 gives 6 <
        // 7 and throws.
        return if ((length < 0 || buffer1.size - length < offset1 || buffer2.size - length < offset2)) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        } else {
            val xor = ByteArray(length)

            for (i in 0 until length) {
                xor[i] = (buffer1[i + offset1].toInt() xor buffer2[i + offset2].toInt()).toByte()
            }

            xor
        }
    }

    fun createFlow(name: String, delegate: kotlinx.serialization.KSerializer): q30.p0_2 {
        return q30.p0_2(name, q30.q0_2(delegate))
    }


    @Composable
    fun ModifierContainer(modifier: Modifier) {
        Spacer(modifier)
    }


    // Replaces resultMatrix with rhsMatrix multiplied by resultMatrix (row-major 4x4).
    fun multiplyMatrices4x4(resultMatrix: FloatArray, rhsMatrix: FloatArray) {
        // All sixteen products are computed before any write. Each one reads the original
        // resultMatrix entries, and writing in place earlier would mix new values into later dot
        // products.
        val zeroRow = 0
        val firstRow = 1
        val secondRow = 2
        val thirdRow = 3
        val result0 = dotProductRowColumn(zeroRow, zeroRow, rhsMatrix, resultMatrix)
        val result1 = dotProductRowColumn(zeroRow, firstRow, rhsMatrix, resultMatrix)
        val result2 = dotProductRowColumn(zeroRow, secondRow, rhsMatrix, resultMatrix)
        val result3 = dotProductRowColumn(zeroRow, thirdRow, rhsMatrix, resultMatrix)
        val result4 = dotProductRowColumn(firstRow, zeroRow, rhsMatrix, resultMatrix)
        val result5 = dotProductRowColumn(firstRow, firstRow, rhsMatrix, resultMatrix)
        val result6 = dotProductRowColumn(firstRow, secondRow, rhsMatrix, resultMatrix)
        val result7 = dotProductRowColumn(firstRow, thirdRow, rhsMatrix, resultMatrix)
        val result8 = dotProductRowColumn(secondRow, zeroRow, rhsMatrix, resultMatrix)
        val result9 = dotProductRowColumn(secondRow, firstRow, rhsMatrix, resultMatrix)
        val result10 = dotProductRowColumn(secondRow, secondRow, rhsMatrix, resultMatrix)
        val result11 = dotProductRowColumn(secondRow, thirdRow, rhsMatrix, resultMatrix)
        val result12 = dotProductRowColumn(thirdRow, zeroRow, rhsMatrix, resultMatrix)
        val result13 = dotProductRowColumn(thirdRow, firstRow, rhsMatrix, resultMatrix)
        val result14 = dotProductRowColumn(thirdRow, secondRow, rhsMatrix, resultMatrix)
        val result15 = dotProductRowColumn(thirdRow, thirdRow, rhsMatrix, resultMatrix)
        resultMatrix[0] = result0
        resultMatrix[1] = result1
        resultMatrix[2] = result2
        resultMatrix[3] = result3
        resultMatrix[4] = result4
        resultMatrix[5] = result5
        resultMatrix[6] = result6
        resultMatrix[7] = result7
        resultMatrix[8] = result8
        resultMatrix[9] = result9
        resultMatrix[10] = result10
        resultMatrix[11] = result11
        resultMatrix[12] = result12
        resultMatrix[13] = result13
        resultMatrix[14] = result14
        resultMatrix[15] = result15
    }

    /**
     * getSpans returns every span of the same class overlapping the range. Only those with exactly
     * the same start, end and exclusive-exclusive flags are removed, so repeated calls do not
     * stack identical spans, while overlapping spans with other ranges stay.
     */
    fun setSingleSpan(stringBuilder: SpannableStringBuilder, span: Any, startIndex: Int, endIndex: Int) {
        var start = startIndex
        var end = endIndex
        val obj = stringBuilder.getSpans(start, end, span.javaClass)

        for (existing: Any in obj) {
            if (stringBuilder.getSpanStart(existing) == startIndex && stringBuilder.getSpanEnd(existing) == endIndex && stringBuilder.getSpanFlags(existing) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                stringBuilder.removeSpan(existing)
            }
        }

        stringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Passes each key and value from source.a to destination.b, in the iteration order of that
     * map's entries.
     */
    fun copyHeaders(destination: w00.q_2, source: w00.q_2) {
        val value = source.a
        val entries = value.entries

        for (entry in entries) {
            destination.b(entry.key, entry.value)
        }
    }

    /**
     * Bit 0 of index selects the context. When it is set, the given context is ignored and
     * EmptyCoroutineContext is used. For example, index 1 drops it and index 2 keeps it. The start
     * mode is always DEFAULT.
     */
    fun async(receiver: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, index: Int): Deferred<Any?> {
        val context1: CoroutineContext = if ((index and 1) != 0) EmptyCoroutineContext else context
        return receiver.async(context1, CoroutineStart.DEFAULT, block)
    }

    /**
     * Assumes minValue <= maxValue; the lower bound is checked first. Example: clamp(15, 0, 10)
     * gives 10 and clamp(-3, 0, 10) gives 0.
     */
    fun clamp(value: Int, minValue: Int, maxValue: Int): Int {
        return when {
            value < minValue -> minValue
            value > maxValue -> maxValue
            else -> value
        }
    }



    @Composable
    fun rememberInteractionState(interactionSource: z.k_2): MutableState<Boolean> {
        val interacted: MutableState<Boolean> = remember { mutableStateOf(false) }
        val effect = remember(interactionSource, interacted) { z.f_2(interactionSource, interacted, null) }
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        LaunchedEffect(interactionSource, effect as suspend CoroutineScope.() -> Unit)

        return interacted
    }

    @Throws(IOException::class)
    fun deflate(data: ByteArray): ByteArray {
        // A Deflater passed in explicitly is not ended when the stream closes, so end() in finally
        // frees its native memory. The output is read only after use has closed and finished the
        // stream, so all compressed bytes are in it.
        val deflater = Deflater(Deflater.BEST_SPEED)
        val out = ByteArrayOutputStream()
        try {
            DeflaterOutputStream(out, deflater).use { dos -> dos.write(data) }
        } finally {
            deflater.end()
        }
        return out.toByteArray()
    }


    /**
     * The overflow test runs before each addition, so the total can never wrap past Int.MAX_VALUE.
     * Example: sizes Int.MAX_VALUE - 1 and 2 throw on the second array. No arguments give an empty
     * array.
     */
    fun concatenate(vararg byteBufs: ByteArray): ByteArray {
        var numBytes = 0

        for (buf in byteBufs) {
            if (numBytes > Int.MAX_VALUE - buf.size) {
                throw GeneralSecurityException("exceeded size limit")
            }
            numBytes += buf.size
        }

        val res = ByteArray(numBytes)
        var pos = 0

        for (buf in byteBufs) {
            System.arraycopy(buf, 0, res, pos, buf.size)
            pos += buf.size
        }

        return res
    }

    /**
     * A missing directory ends the call quietly. For each entry, a true h(file).b recurses into it
     * before e(file) is called on that entry. An IOException on one entry does not stop the loop;
     * only the first such error is rethrown after all entries are tried.
     */
    fun deleteRecursively(fileSystem: c_2, directory: okio.Path) {
        val files = try {
            fileSystem.g(directory)
        } catch (e: FileNotFoundException) {
            return
        }
        var firstError: IOException? = null
        for (file in files) {
            try {
                if (fileSystem.h(file).b) {
                    deleteRecursively(fileSystem, file)
                }
                fileSystem.e(file)
            } catch (e: IOException) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        if (firstError != null) {
            throw firstError
        }
    }

    /**
     * Multiplies row `row` of matrix1 by column `column` of matrix2, both stored row-major with
     * four columns. For row 1 and column 2, it sums m1[4]*m2[2], m1[5]*m2[6], m1[6]*m2[10] and
     * m1[7]*m2[14].
     */
    fun dotProductRowColumn(row: Int, column: Int, matrix1: FloatArray, matrix2: FloatArray): Float {
        val v1const = 0
        val v2const = 1
        val v3const = 2
        val v4const = 3
        return matrix1[(row * 4) + v1const] * matrix2[(v1const * 4) + column] + matrix1[(row * 4) + v2const] * matrix2[(v2const * 4) + column] + matrix1[(row * 4) + v3const] * matrix2[(v3const * 4) + column] + matrix1[(row * 4) + v4const] * matrix2[(v4const * 4) + column]
    }

    /**
     * Null or empty input returns an empty string, while a digest or encoding failure is printed
     * and returns null, so callers can tell the two apart.
     */
    fun md5Hex(message: String?): String? {

        if (message != null && !message.isEmpty()) {
            try {

                val md = MessageDigest.getInstance("MD5")

                val array = md.digest(message.toByteArray(charset("UTF-8")))

                val sb = StringBuilder()
                val size = array.size

                for (i in 0 until size) {
                    // Masking with 255 turns the signed byte into 0..255. Values below 16 get a
                    // leading zero so each byte is always two hex digits. Example: byte 0x0A gives
                    // "0a", not "a".
                    val b = array[i].toInt() and 255

                    if (b < 16) {
                        sb.append("0").append(Integer.toHexString(b))
                    } else {
                        sb.append(Integer.toHexString(b))
                    }
                }
                return sb.toString()

            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            return null
        } else {
            return ""
        }
    }

    /**
     * Bit 0 of index replaces the context with EmptyCoroutineContext and bit 1 replaces start with
     * DEFAULT. For example, index 3 ignores both given values and index 0 uses both.
     */
    fun launchChannel(receiver: CoroutineScope, context: CoroutineContext, start: CoroutineStart, block: suspend CoroutineScope.() -> Unit, index: Int): Job {
        val context1: CoroutineContext = if ((index and 1) != 0) EmptyCoroutineContext else context
        val start1: CoroutineStart = if ((index and 2) != 0) CoroutineStart.DEFAULT else start
        return receiver.launch(context1, start1, block)
    }

    fun createSizedBuffer(maximumCapacity: Int): p0.u1_2 {
        return p0.u1_2(maximumCapacity)
    }

    @Throws(ParseException::class)
    fun toX509Certificates(x5ChainArgument: List<Any?>?): LinkedList<Any?>? {
        if (x5ChainArgument == null) {
            return null
        } else {
            val x509Certificates = LinkedList<Any?>()

            for (index in x5ChainArgument.indices) {
                if (x5ChainArgument[index] != null) {
                    val certificateArgument = (x5ChainArgument[index] as qu.a_2).a()
                    var x509Certificate: X509Certificate? = null

                    try {
                        x509Certificate = androidx.appcompat.widget.p_2.u(certificateArgument)
                    } catch (e: CertificateException) {
                    }

                    if (x509Certificate == null) {
                        throw ParseException("Invalid X.509 certificate at position $index", 0)
                    }

                    x509Certificates.add(x509Certificate)
                }
            }

            return x509Certificates
        }
    }

    @Throws(aa.b_2::class)
    fun loadStaticImage(source: aa.e_2, key: o9.b_2): v9.a_2 {
        return v9.a_2(z9.q_2.a(source, key, 1.0f, hm.c_2.e, false))
    }

    @Throws(aa.b_2::class)
    fun loadAnimatedImage(source: aa.c_2, key: o9.b_2, useDpScale: Boolean): v9.b_2 {
        return v9.b_2(z9.q_2.a(source, key, if (useDpScale) ba.j_2.c() else 1.0f, d4.a_2.d, false))
    }

    @Throws(aa.b_2::class)
    fun loadVectorImage(source: aa.e_2, key: o9.b_2): v9.d_2 {
        return v9.d_2(z9.q_2.a(source, key, 1.0f, f30.o_2.e, false))
    }

    @Throws(aa.b_2::class)
    fun loadMaskImage(source: aa.e_2, key: o9.b_2): v9.f_2 {
        return v9.f_2(z9.q_2.a(source, key, ba.j_2.c(), unnamed.b_2.c, true))
    }



    @Throws(IOException::class)
    fun readFully(numBytes: Int, inputStream: InputStream): ByteArray {
        val bytes = ByteArray(numBytes)
        var position = 0


        while (true) {
            if (position < numBytes) {
                val read = inputStream.read(bytes, position, numBytes - position)
                check(read >= 0) { "Not enough bytes to read: $numBytes" }
                position += read
                continue
            }


            return bytes
        }
    }

    @Throws(IOException::class)
    fun inflateStream(
        stream: FileInputStream,
        compressedSize: Int,
        uncompressedSize: Int
    ): ByteArray {
        // Reads the compressed data in 2048-byte chunks and inflates each chunk straight into the
        // preallocated output at bytesWritten. The loop stops when the inflater finishes, needs a
        // dictionary, or compressedSize bytes have been read. The byte count must then match
        // compressedSize exactly and the inflater must have finished; otherwise an
        // IllegalStateException is thrown. end() in finally releases native memory on every path.
        var totalBytesRead = 0
        val inflater = Inflater()
        val bytes: ByteArray
        try {
            bytes = ByteArray(uncompressedSize)
            val inputBuffer = ByteArray(2048)
            var bytesWritten = 0
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
                val read = stream.read(inputBuffer)
                check(read >= 0) { "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $compressedSize bytes" }
                inflater.setInput(inputBuffer, 0, read)
                try {
                    bytesWritten += inflater.inflate(bytes, bytesWritten, uncompressedSize - bytesWritten)
                } catch (e: DataFormatException) {
                    // DataFormatException is checked, so it is rethrown as an unchecked
                    // IllegalStateException carrying only its message.
                    throw IllegalStateException(e.message)
                }
                totalBytesRead += read
            }
            if (totalBytesRead != compressedSize) {
                throw IllegalStateException("Didn't read enough bytes during decompression. expected=$compressedSize actual=$totalBytesRead")
            } else if (!inflater.finished()) {
                throw IllegalStateException("Inflater did not finish")
            }
        } finally {
            inflater.end()
        }
        return bytes
    }




    // Reads the 33-bit clock reference from a transport stream packet's adaptation field,
    // returning -9223372036854775807 when the packet carries none for the given pid.
    fun readTimestamp(position: Int, pid: Int, data: k5.t_2): Long {
        data.G(position)
        if (data.c - data.b < 5) {
            return -9223372036854775807L
        }
        val header = data.f()
        if ((0x800000 and header) != 0) {
            return -9223372036854775807L
        }
        // Bits 8 to 20 of header must equal pid, and bit 5 must be set. Any other case returns the
        // same sentinel as a short buffer.
        if (((0x1fff00 and header) shr 8) != pid) {
            return -9223372036854775807L
        }
        if ((header and 0x20) == 0) {
            return -9223372036854775807L
        }
        if (data.v() >= 7 && data.c - data.b >= 7 && (data.v() and 0x10) == 16) {
            val bytes = ByteArray(6)
            data.d(bytes, 0, 6)
            // Builds the 33-bit value from bytes 0 to 3 plus the top bit of byte 4. Example: bytes
            // 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
            val high = ((bytes[0].toLong() and 0xFFL) shl 25) or
                    ((bytes[1].toLong() and 0xFFL) shl 17) or
                    ((bytes[2].toLong() and 0xFFL) shl 9)
            return ((bytes[3].toLong() and 0xFFL) shl 1) or high or ((bytes[4].toLong() and 0xFFL) shr 7)
        }
        return -9223372036854775807L
    }


    @Throws(IOException::class)
    fun readLittleEndianLong(numBytes: Int, inputStream: InputStream): Long {
        val bytes = readFully(numBytes, inputStream)
        var value = 0L
        for (i in 0 until numBytes) {
            value += (bytes[i].toInt() and 0xFF).toLong() shl i * 8
        }
        return value
    }

    @Throws(IOException::class)
    fun readLittleEndianShort(inputStream: InputStream): Int {
        // Two bytes always give a result in 0..65535, so the Int conversion never goes negative.
        return readLittleEndianLong(2, inputStream).toInt()
    }
}
