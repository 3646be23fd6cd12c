/*
 * Collects stateless helpers that share one object: unsigned multi-word arithmetic on
 * little-endian IntArrays, Long packing of float bits, argument and index checks, Outcome mapping,
 * AES-CBC with HMAC encryption, crash and ANR file cleanup, lenient JSON parsing and a bounded
 * UTF-8 encoder. The magnitude helpers build on each other: subtraction trims with
 * trimTrailingZeros and orders its operands with compareMagnitude, which relies on
 * countHighZeroWords, while shifting and bitLength rely on numberOfLeadingZeros. The shared
 * EMPTY_INTS array stands for an empty result. Crash cleanup runs from deleteCrashFiles through
 * deleteAttachment and deleteCrashStateFile down to deleteReportFile. Encryption obtains its
 * cipher from createAesCbcCipher, and encodeUTF8 raises errors through malformedCodePoint.
 */
package app.util4

import analytics.tasks.ConfigConstants
import analytics.tasks.ValueSupplier
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import app.anr3.CrashReport
import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import attachments.Attachment
import app.crash.AnnouncementCache
import app.bugs.AnrStateCleaner
import cleanup.CrashStateCleaner
import com.google.common.base.Supplier
import com.google.common.base.Suppliers.MemoizingSupplier
import com.google.common.base.Suppliers.NonSerializableMemoizingSupplier
import com.google.android.gms.internal.measurement.nb_2
import com.google.android.gms.internal.measurement.ob_2
import com.google.gson.JsonParseException
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.KeyLengthException
import com.nimbusds.jose.util.IntegerOverflowException
import app.util7.ConfigHolder
import crash.Crash
import db.DatabaseManager
import db.DatabaseOperations
import diskops.DeleteUriOperation
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.security.Provider
import java.util.Arrays
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.json2.JsonNode
import jsonstream.JsonTokenReader
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import com.instabug.library.util.InstabugSDKLogger
import math.Quadruple
import app.media.MediaUtils
import nz.alrevia.app.R
import nz.alrevia.core.session.error.Forbidden403HttpException
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import params.NamedParam
import params.ParamBuilder
import parsing.JsonParsing
import reports.FileBackedReport
import app.util.AppUtils
import storage.AttachmentsCache
import tree.NamedChild
import tree.Node
import unit.UnitPacking

object TextUnits : ValueSupplier {
    /**
     * Masking a sign-extended Int with this keeps only its 32 bits, so the word reads as unsigned;
     * for example -1 becomes 4294967295.
     */
    private const val UNSIGNED_MASK = 0xffffffffL

    /**
     * Shared zero-length result returned by trimming and subtraction, so callers must never write
     * into it.
     */
    @JvmField
    val EMPTY_INTS = IntArray(0)

    /**
     * The result is whatever y() returns on the object from nb_2.c.b.x() cast to ob_2; if the cast
     * fails, a ClassCastException propagates.
     */
    public override fun getVersion(): Any? {
        val flags = ConfigConstants.FLAGS
        return (nb_2.c.b.x() as ob_2).y()
    }

    /**
     * Checks identity first, so two nulls are equal, and equals is only called when a is non-null.
     */
    @JvmStatic
    fun equalsNullable(a: Any?, b: Any?): Boolean = a === b || (a != null && a == b)

    /**
     * Multiplies the little-endian unsigned words in [input] by the unsigned [word].
     */
    @JvmStatic
    fun multiplyByWord(input: IntArray, word: Int): IntArray {
        // One extra word holds the final carry, which can be up to one word wide.
        val ints = IntArray(input.size + 1)
        var prev = 0L
        input.forEachIndexed { index, i ->
            val a = i.toLong() and UNSIGNED_MASK
            val b = word.toLong() and UNSIGNED_MASK
            // The product can exceed Long.MAX_VALUE, but the 64 bits still hold the exact unsigned
            // result (at most 2^64 - 2^32), and ushr below reads them as unsigned.
            val product = a * b + prev
            ints[index] = (product and UNSIGNED_MASK).toInt()
            prev = (product ushr 32)
        }
        // Example: [0xFFFFFFFF] times 2 gives a product of 0x1FFFFFFFE, so word 0 becomes
        // 0xFFFFFFFE and the carry 1 lands here, giving [0xFFFFFFFE, 1].
        ints[input.size] = prev.toInt()
        return ints.trimTrailingZeros()
    }

    /**
     * Subtracts the smaller magnitude from the larger one, both given as little-endian unsigned words.
     */
    @JvmStatic
    @OptIn(ExperimentalUnsignedTypes::class)
    fun subtractIntArrays(a: IntArray, b: IntArray): IntArray {
        // High zero words are trimmed first, so sizes and the comparison reflect only significant
        // words.
        val ia = a.trimTrailingZeros()
        val ib = b.trimTrailingZeros()

        val compareMag = compareMagnitude(ia, ib)

        // The larger magnitude becomes the minuend. Equal magnitudes fall into the else branch,
        // whose difference is zero.
        val quadruple = when {
            compareMag == 1 -> {
                Quadruple(ia.size, ib.size, ia.asUIntArray(), ib.asUIntArray())
            }
            else -> {
                Quadruple(ib.size, ia.size, ib.asUIntArray(), ia.asUIntArray())
            }
        }
        val aSize = quadruple.a
        val bSize = quadruple.b
        val aWords = quadruple.c.asIntArray()
        val bWords = quadruple.d.asIntArray()

        // Room for every minuend word plus one spare, which the later trimming removes.
        val output = IntArray(aSize + 1)

        var c = 0L
        var i: Int = 0

        while (i < bSize) {
            if (i >= aWords.size) println("Breakpoint")
            if (i >= bWords.size) println("Breakpoint")

            c = (aWords[i].toLong() and UNSIGNED_MASK) - (bWords[i].toLong() and UNSIGNED_MASK) - c
            output[i] = c.toInt()
            c = (c and 0x100000000L) ushr 32
            i++
        }

        // Example: [0, 1] minus [1]: word 0 gives -1, stored as 0xFFFFFFFF with borrow 1; here
        // word 1 becomes 1 - 1 = 0 and the borrow clears, so the trimmed result is [0xFFFFFFFF].
        while (c != 0L) {
            c = (aWords[i].toLong() and UNSIGNED_MASK) - c
            output[i] = c.toInt()
            c = (c and 0x100000000L) ushr 32
            i++
        }

        // Words above the last borrow are copied unchanged.
        while (i < aSize) {
            output[i] = aWords[i]
            i++
        }

        val zeroes = ArrayList<UInt>().apply {
            output.forEach {
                if (it == 0) {
                    add(it.toUInt())
                }
            }
        }

        return when {
            zeroes.isNotEmpty() -> {
                var size = -1
                for (index in output.size - 1 downTo 0) {
                    if (output[index] != 0) {
                        size = index
                        break
                    }
                }

                output.copyOfRange(0, size + 1)
            }
            else -> EMPTY_INTS
        }
    }

    @JvmStatic
    fun IntArray.trimTrailingZeros(): IntArray {
        var size = -1
        for (i in this.size-1 downTo 0) {
            if (this[i] != 0) {
                size = i
                break
            }
        }

        val i = size + 1
        return when {
            i == -1 || i == 0 -> EMPTY_INTS
            else -> copyOfRange(0, i)
        }
    }

    /**
     * Resolves tags 0 through 6 to fixed string resources; any other tag gives an empty string.
     */
    @JvmStatic
    @ReadOnlyComposable
    @Composable
    fun getIconContentDescription(tag: Int): String {
        // Read so the string is looked up again when the configuration changes.
        LocalConfiguration.current
        val resources = LocalContext.current.resources
        return when(tag) {
            0 -> resources.getString(R.string.navigation_menu)
            1 -> resources.getString(R.string.close_drawer)
            2 -> resources.getString(R.string.close_sheet)
            3 -> resources.getString(R.string.default_error_message)
            4 -> resources.getString(R.string.dropdown_menu)
            5 -> resources.getString(R.string.range_start)
            6 -> resources.getString(R.string.range_end)
            else -> ""
        }
    }

    /**
     * Shift [input] left by [n] bits.
     */
    @JvmStatic
    fun shiftLeftBits(input: IntArray, n: Int): IntArray {
        // An empty input or a zero shift returns the same array instance, not a copy.
        return if (input.isNotEmpty() && n != 0) {
            // A shift splits into whole words (offset) and bits within a word (intOffset); for
            // example n = 40 gives 1 word and 8 bits.
            val offset = n / 32
            val intOffset = n % 32
            val strideStart = input.size
            val strideSize = strideStart - 1
            // An extra top word is needed only when the bit shift pushes set bits out of the
            // current top word. Example: [0x80000000] shifted by 1 has 0 leading zeros, 1 > 0, so
            // the output grows to 2 words.
            val prependedZerosCount = if (intOffset > numberOfLeadingZeros(input.last())) offset + 1 else offset

            val output = when(intOffset) {
                // A whole-word shift only moves words up by offset, with zeros below.
                0 -> IntArray(strideStart + prependedZerosCount) { index ->
                    when (index) {
                        in 0 until (offset) -> {
                            0
                        }
                        else -> input[index-offset]
                    }
                }
                else -> IntArray(strideStart + prependedZerosCount) { index ->
                    when (index) {
                        in 0 until (offset) -> 0
                        // The lowest shifted word has no lower neighbour to borrow bits from.
                        offset -> input[index-offset].shl(intOffset)
                        in (offset + 1) until (strideSize + offset + 1) -> {
                            // Each middle word combines its own bits shifted up with the bits that
                            // overflowed from the word below.
                            input[index-offset].shl(intOffset) or
                                    input[index-offset-1].ushr(32-intOffset)
                        }
                        // The last index holds bits pushed out of the input's top word; for
                        // [0x80000000] shifted by 1 this gives [0, 1].
                        strideSize + offset + 1 -> {
                            input[index-prependedZerosCount].ushr(32-intOffset)
                        }
                        else -> throw RuntimeException("Invalid case $index")
                    }
                }
            }

            output
        } else {
            input
        }
    }

    /**
     * Appends to the existing builder without clearing it. Each value becomes its own encoded pair
     * and an empty list gives a bare key, so {a=[1, 2], b=[]} appends "a=1&a=2&b".
     */
    @JvmStatic
    fun buildQueryString(params: Set<Map.Entry<String, List<String>>>, stringBuilder: StringBuilder, option: Int) {
        params
            .flatMap { (key, value) ->
                if (value.isEmpty()) listOf(key to null) else value.map { key to it }
            }
            .joinTo(stringBuilder, separator = "&") { (key, value) ->
                val encodedKey = URLEncoder.encode(key, "UTF-8")
                if (value == null) encodedKey else "$encodedKey=${URLEncoder.encode(value, "UTF-8")}"
            }
    }

    /**
     * Returns the scope already stored on the lifecycle if there is one. Otherwise it builds a new
     * one and stores it with compareAndSet; only the thread whose store succeeds launches the
     * follow-up work, and a losing thread recurses to pick up the winner's scope.
     */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScopeImpl {
        val lifecycle = owner.lifecycle
        val existing = lifecycle.a.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) {
            return existing
        }
        val glbwrapper = androidx.biometric.a0_2.a() + Dispatchers.Main.immediate
        val self = LifecycleCoroutineScopeImpl(lifecycle, glbwrapper)
        return if (lifecycle.a.compareAndSet(null, self)) {
            AppUtils.launchChannel(self, Dispatchers.Main.immediate, 0, androidx.lifecycle.w_2(self, null), 2)
            self
        } else {
            getLifecycleScope(owner)
        }
    }

    /**
     * Finds the highest set bit by binary search, halving the window from 16 bits down to 1.
     * Example: i = 1 passes every step unchanged and returns 32 - 1 = 31, while i = 0 returns 32.
     */
    @JvmStatic
    fun numberOfLeadingZeros(i: Int): Int {
        var x = i
        var n = 32
        var y: Int
        y = x ushr 16
        if (y != 0) {
            n -= 16
            x = y
        }
        y = x ushr 8
        if (y != 0) {
            n -= 8
            x = y
        }
        y = x ushr 4
        if (y != 0) {
            n -= 4
            x = y
        }
        y = x ushr 2
        if (y != 0) {
            n -= 2
            x = y
        }
        y = x ushr 1
        // At this point x holds at most two significant bits: a non-zero upper bit removes 2 more,
        // otherwise the value of x (0 or 1) is subtracted.
        return if (y != 0) {
            n -= 2
            n
        } else n - x
    }

    /**
     * Throws IllegalArgumentException when UnitPacking.rawType of l is zero, using the same test
     * as isZero.
     */
    @JvmStatic
    fun requireSpecified(l: Long) {
        require(!isZero(l)) { "Cannot perform operation for Unspecified type." }
    }

    /**
     * True when the low 32 bits of [l] are non-zero.
     */
    @JvmStatic
    fun hasNonZeroLowWord(l: Long): Boolean {
        val i = (l and UNSIGNED_MASK).toInt()
        return i != 0
    }

    /**
     * Counts bits up to the highest set bit of the top word, plus 32 for each lower word; [0, 1]
     * gives (32 - 31) + 32 = 33.
     */
    @JvmStatic
    fun bitLength(v: IntArray): Int {
        if (v.isEmpty()) {
            return 0
        }

        val bitLength = 32 - numberOfLeadingZeros(v.last())

        return bitLength + (v.size - 1) * 32
    }

    /**
     * Only Success values pass through the transform; Fail keeps its error, Loading becomes a new
     * Loading, and Idle stays Idle.
     */
    @JvmStatic
    fun <T, R> mapResult(outcome: Outcome<T>, transform: (T) -> R): Outcome<R> {
        return when(outcome) {
            is Fail -> Fail(outcome.error)
            is Loading -> Loading()
            is Success -> Success(
                transform(outcome.value)
            )
            Idle -> Idle
        }
    }

    /**
     * True when the failure is a 403 whose error code asks the user to authenticate again.
     */
    @JvmStatic
    fun isAuthenticationRequired(fail: Fail<*>): Boolean {
        val error = fail.error
        if (error is Forbidden403HttpException && error.statusCode == 403) {
            // A 403 that carries no parsed API error counts as not requiring authentication.
            val apiError = error.apiError.value ?: return false
            val code = apiError.code
            return code == "authentication_required" || code == "authentication_update_required"
        }
        return false
    }

    @JvmStatic
    fun malformedCodePoint(codePoint: Int): Nothing {
        throw IllegalArgumentException("Malformed code-point $codePoint found")
    }

    /**
     * Compares two little-endian unsigned magnitudes, ignoring high zero words.
     */
    @JvmStatic
    fun compareMagnitude(v1: IntArray, v2: IntArray): Int {
        var len1 = v1.size
        var len2 = v2.size

        // Leading zero words are discounted, so [5, 0] and [5] compare as equal in length.
        len1 -= countHighZeroWords(v1)
        len2 -= countHighZeroWords(v2)

        if (len1 > len2) {
            return 1
        }
        if (len2 > len1) {
            return -1
        }

        for (i in len1 - 1 downTo 0) {
            val x = v1[i]
            val y = v2[i]

            // XOR with the sign-extended Int.MIN_VALUE maps unsigned word order onto signed Long
            // order: 0 becomes -2^31, 0x80000000 becomes 0 and 0xFFFFFFFF becomes 2^31 - 1, so
            // 0xFFFFFFFF compares greater than 1.
            val a = x.toLong() xor Int.MIN_VALUE.toLong()
            val b = y.toLong() xor Int.MIN_VALUE.toLong()

            when {
                a > b -> return 1
                a < b -> return -1
            }
        }

        // All significant words matched, including when both inputs are empty or all zero.
        return 0
    }

    /**
     * Walks down from the top word while words are zero. Example: [5, 0, 0] stops at index 0 and
     * returns 2, and [0, 0] drops below index 0 and returns 2.
     */
    @JvmStatic
    fun countHighZeroWords(input: IntArray): Int {
        var size = input.size - 1

        // Arrays of zero or one word always report 0, even [0].
        if (size <= 0) {
            return 0
        }

        var word = input[size]
        while ((word == 0) && size > 0) {
            word = input[--size]
        }

        // Runs only when every word down to index 0 was zero, so all of them are counted.
        if (input[size] == 0) {
            size--
        }

        return (input.size - size - 1)
    }

    @JvmStatic
    fun isFailureOrSuccess(outcome: Outcome<*>) = outcome is Success<*> || outcome is Fail<*>

    @JvmStatic
    fun createFloatWrapper(value: Float): ParcelableSnapshotMutableFloatState {
        return ParcelableSnapshotMutableFloatState(value)
    }

    /**
     * Runs the builder block on a fresh ParamBuilder and pairs the built value with name, which
     * may be null.
     */
    @JvmStatic
    fun namedParam(name: String?, builder: ParamBuilder.() -> Unit): NamedParam {
        val paramBuilder = ParamBuilder()
        paramBuilder.builder()
        val param = paramBuilder.build()
        return NamedParam(name, param)
    }

    /**
     * Encrypts [plainText] with AES/CBC/PKCS5Padding and computes an HMAC
     * authentication tag over the additional authenticated data, the IV,
     * the cipher text and the bit length of the additional authenticated data.
     *
     * @param cek       The content encryption key: 256 bits (32 bytes), 384
     *                  bits (48 bytes) or 512 bits (64 bytes).
     * @param iv        The initialisation vector (IV).
     * @param plainText The plain text to encrypt.
     * @param aad       The additional authenticated data, may be `null`.
     *
     * @return The resulting cipher text and HMAC authentication tag.
     *
     * @throws JOSEException If encryption failed.
     */
    @JvmStatic
    @Throws(JOSEException::class)
    fun encryptAesCbcHmac(
        cek: SecretKey,
        iv: ByteArray,
        plainText: ByteArray,
        aad: ByteArray?,
        contentEncProvider: Provider?,
        macProvider: Provider?
    ): ConfigHolder {
        // Extract the MAC and AES key from the Content Encryption Key (CEK)
        val cekBytes = cek.encoded

        // The first half of the CEK is the HMAC key and the second half is the AES key; the tag is
        // truncated to half the CEK length, which is 16, 24 or 32 bytes.
        val hmacKeySize: Int
        val hmacKeyAlg: String
        val aesKey: SecretKeySpec
        val hmacKey: SecretKeySpec

        when {
            cekBytes.size == 32 -> {
                hmacKeySize = 16
                hmacKeyAlg = "HMACSHA256"
                hmacKey = SecretKeySpec(cekBytes, 0, 16, hmacKeyAlg)
                aesKey = SecretKeySpec(cekBytes, 16, 16, "AES")
            }
            cekBytes.size == 48 -> {
                hmacKeySize = 24
                hmacKeyAlg = "HMACSHA384"
                hmacKey = SecretKeySpec(cekBytes, 0, 24, hmacKeyAlg)
                aesKey = SecretKeySpec(cekBytes, 24, 24, "AES")
            }
            cekBytes.size == 64 -> {
                hmacKeySize = 32
                hmacKeyAlg = "HMACSHA512"
                hmacKey = SecretKeySpec(cekBytes, 0, 32, hmacKeyAlg)
                aesKey = SecretKeySpec(cekBytes, 32, 32, "AES")
            }
            else -> {
                throw KeyLengthException("Unsupported AES/CBC/PKCS5Padding/HMAC-SHA2 key length, must be 256, 384 or 512 bits")
            }
        }

        // Encrypt the plain text with AES
        val cipherText: ByteArray = createAesCbcCipher(aesKey, true, iv, contentEncProvider).let { cipher ->
            try {
                // Any cipher failure, such as a bad IV length, is rethrown as a JOSEException that
                // keeps the original cause.
                cipher.doFinal(plainText)
            } catch (exception: Exception) {
                throw JOSEException(exception.message, exception)
            }
        }

        // Compose the integrity check input
        val aal_bitlength = (if (aad == null) 0 else aad.size).toLong()
        val a = aal_bitlength * 8
        val b = a.toInt().toLong()
        // The bit length must fit in an Int; an aad of 2^28 bytes or more makes a * 8 overflow it
        // and throws IntegerOverflowException.
        val max_type_bitlength = if (b != a) throw IntegerOverflowException() else b.toInt()
        // ByteBuffer writes big-endian by default, so a 20-byte aad gives 160 as the 8-byte value
        // 0x00000000000000A0.
        val al = ByteBuffer.allocate(8).putLong(max_type_bitlength.toLong()).array()
        // The MAC covers aad, IV, cipher text and AL in that order, so changing any one changes
        // the tag.
        val mac_input = ByteBuffer.allocate((aad?.size ?: 0) + iv.size + cipherText.size + al.size)
            .put(aad ?: ByteArray(0)).put(iv).put(cipherText).put(al)
            .array()

        // Compute the integrity check value (auth. tag)
        val fullHmac = MediaUtils.computeHmac(hmacKey, mac_input, macProvider)

        // Keeps only the leading hmacKeySize bytes of the full HMAC.
        val authTag = Arrays.copyOf(fullHmac, hmacKeySize)

        return ConfigHolder(cipherText, authTag)
    }

    /**
     * Creates an AES/CBC/PKCS5Padding cipher for the specified parameters.
     *
     * @param key           The AES key.
     * @param forEncryption If `true` the cipher is initialised for
     *                      encryption, else for decryption.
     * @param iv            The initialisation vector.
     * @param provider      The optional Java security provider, `null` if
     *                      not specified.
     *
     * @return The AES/CBC/PKCS5Padding cipher.
     *
     * @throws JOSEException If the cipher couldn't be created or initialised.
     */
    @JvmStatic
    @Throws(JOSEException::class)
    fun createAesCbcCipher(
        key: SecretKeySpec,
        forEncryption: Boolean,
        iv: ByteArray?,
        provider: Provider?
    ): Cipher {
        val cipher: Cipher = try {
            when (provider) {
                // With no provider, the platform's default AES/CBC/PKCS5Padding implementation is
                // used.
                null -> Cipher.getInstance("AES/CBC/PKCS5Padding")
                else -> Cipher.getInstance("AES/CBC/PKCS5Padding", provider)
            }
        } catch (exception: Exception) {
            throw JOSEException(exception.message, exception)
        }

        try {
            // Re-wrap the key bytes as an "AES" key before initialising.
            val k = SecretKeySpec(key.encoded, "AES")

            // A null iv makes IvParameterSpec throw, and that error is wrapped as JOSEException
            // like any init failure.
            if (forEncryption) {
                cipher.init(Cipher.ENCRYPT_MODE, k, IvParameterSpec(iv))
            } else {
                cipher.init(Cipher.DECRYPT_MODE, k, IvParameterSpec(iv))
            }
        } catch (exception: Exception) {
            throw JOSEException(exception.message, exception)
        }

        return cipher
    }

    @JvmStatic
    fun requireValidLines(minLines: Int, maxLines: Int) {
        // Positivity is checked before ordering, so (0, -1) reports the positivity message.
        require(minLines > 0 && maxLines > 0) { "both minLines $minLines and maxLines $maxLines must be greater than zero" }
        require(minLines <= maxLines) { "minLines $minLines must be less than or equal to maxLines $maxLines" }
    }

    /**
     * During insertion, or when the remembered value differs, the new value is stored and block is
     * scheduled with it via Composer.apply; an unchanged value schedules nothing.
     */
    @JvmStatic
    fun applyIfChanged(composer: Composer, value: Any?, block: (Any?, Any?) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /**
     * Puts the bits of [floatBits] into the low word of [into].
     */
    @JvmStatic
    fun packFloatInto(floatBits: Float, into: Long): Long {
        // Upper bits of into are kept and the float bits fill the low word; the mask stops
        // negative floats from sign-extending into the upper word.
        val res = into or (UNSIGNED_MASK and floatBits.toBits().toLong())
        return res
    }

    @JvmStatic
    fun packIntAsFloat(a: Int): Long {
        // Sets the high word to 1 and the low word to the float bits, so 2 packs as 0x1_40000000.
        return packFloatInto(a.toFloat(), 0x100000000L)
    }

    @JvmStatic
    fun packDoubleAsFloat(a: Double): Long {
        return packFloatInto(a.toFloat(), 0x100000000L)
    }

    /**
     * Puts the bits of [a] into the high word and the bits of [b] into the low word.
     */
    @JvmStatic
    fun packFloatPair(a: Float, b: Float): Long {
        // Example: a = 1f and b = 2f give 0x3F800000_40000000; masking b stops a negative float
        // such as -1f from overwriting the high word.
        var res = (java.lang.Float.floatToIntBits(a).toLong() shl 32)
        res = res or (java.lang.Float.floatToIntBits(b).toLong() and UNSIGNED_MASK)
        return res
    }

    /**
     * Delegates to UnitPacking.rawType, and zero means unspecified for requireSpecified.
     */
    @JvmStatic
    fun isZero(a: Long): Boolean {
        return UnitPacking.rawType(a) == 0L
    }

    /**
     * A value with a non-zero low word sorts before one without; otherwise the high words are
     * compared as floats, and a NaN difference gives 0.
     */
    @JvmStatic
    fun comparePacked(a: Long, b: Long): Int {
        val aHasLowWord = hasNonZeroLowWord(a)
        if (aHasLowWord != hasNonZeroLowWord(b)) {
            return if (aHasLowWord) -1 else 1
        }
        return Math.signum(
            java.lang.Float.intBitsToFloat((a shr 32).toInt()) - java.lang.Float.intBitsToFloat((b shr 32).toInt())
        ).toInt()
    }

    /**
     * Throws IndexOutOfBoundsException when beginIndex + length exceeds the source, and
     * NegativeArraySizeException for a negative length.
     */
    @JvmStatic
    fun subArray(byteArray: ByteArray, beginIndex: Int, length: Int): ByteArray {
        val subArray = ByteArray(length)
        System.arraycopy(byteArray, beginIndex, subArray, 0, length)
        return subArray
    }

    /**
     * Follows the causes of nested [CancellationException]s and returns the first other cause.
     */
    @JvmStatic
    fun unwrapCancellation(exception: Throwable): Throwable {
        // Example: a CancellationException caused by an IOException returns the IOException; a
        // chain ending in null returns the original exception.
        var current: Throwable? = exception
        while (current is CancellationException) {
            // A cancellation whose cause is itself would loop forever, so the original exception
            // is returned instead.
            if (current == current.cause) {
                return exception
            }
            current = current.cause
        }
        return current ?: exception
    }

    @JvmStatic
    fun memoize(supplier: Supplier): Supplier {
        // Inputs that are already MemoizingSupplier or NonSerializableMemoizingSupplier are returned as they are, so wrapping never stacks.
        // Serializable inputs get MemoizingSupplier.
        if (supplier !is NonSerializableMemoizingSupplier && supplier !is MemoizingSupplier) {
            return if (supplier is Serializable) MemoizingSupplier(supplier) else NonSerializableMemoizingSupplier(supplier)
        }
        return supplier
    }

    @JvmStatic
    fun childNode(parent: Node, name: String?): NamedChild {
        return NamedChild(parent, name)
    }

    /**
     * The message names only size when both values are equal, since then both are equally invalid.
     */
    @JvmStatic
    fun checkWindowSize(size: Int, step: Int) {
        require(size > 0 && step > 0) {
            if (size == step)
                "size $size must be greater than zero."
            else
                "Both size $size and step $step must be greater than zero."
        }
    }

    @JvmStatic
    fun checkIndex(list: List<*>, index: Int) {
        val size = list.size
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
        }
    }

    /**
     * Ordering is checked before bounds, so from 5 to 3 throws IllegalArgumentException even if 5
     * is out of range.
     */
    @JvmStatic
    fun checkRange(fromIndex: Int, toIndex: Int, list: List<*>) {
        val size = list.size
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
        }
        if (fromIndex < 0) {
            throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
        }
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
        }
    }

    /**
     * Deletes attachments first, then the state file, then the crash directory. Any Throwable is
     * logged and swallowed, so a failure skips the later steps.
     */
    @JvmStatic
    fun deleteCrashFiles(context: Context, crash: Crash) {
        val sessionId = crash.id
        try {
            crash.attachments.forEach { attachment ->
                deleteAttachment(attachment, sessionId)
            }
            deleteCrashStateFile(context, crash)
            // finally we delete crash folder
            val crashDestinationDirectory = crash.getFile(context)
            // The state-file step may already have removed this directory through
            // deleteReportFile, hence the existence check.
            if (crashDestinationDirectory.exists()) {
                crashDestinationDirectory.deleteRecursively()
            }
        } catch (t: Throwable) {
            InstabugSDKLogger.e("IBG-CR", "couldn't delete crash $sessionId", t)
        }
    }

    @JvmStatic
    fun deleteAttachment(attachment: Attachment, sessionId: String?) {
        // An attachment without a path is neither deleted nor removed from AttachmentsCache.
        val path = attachment.path ?: return
        val isRemoved = File(path).delete()
        if (!isRemoved) {
            InstabugSDKLogger.w(
                "IBG-CR",
                "Attachment: $attachment is not removed"
            )
        } else {
            InstabugSDKLogger.i("IBG-CR", "Attachment: $attachment is removed")
        }

        val attachmentId = attachment.id
        // An id of -1 means no row id, so the cache entry is removed by name, but only when both
        // name and session id are known.
        if (attachmentId != -1L) {
            AttachmentsCache.deleteById(attachmentId)
        } else {
            val attachmentName = attachment.name
            if (attachmentName != null && sessionId != null) {
                AttachmentsCache.deleteByName(attachmentName, sessionId)
            }
        }
    }

    @JvmStatic
    fun deleteCrashStateFile(context: Context, model: Crash) {
        val state = model.state
        val sessionId = model.id
        // Without a state reference the report directory and cache entry are removed right away;
        // otherwise the removal is handed to an async DeleteUriOperation with CrashStateCleaner as
        // its callback.
        if (state == null || state.L == null) {
            InstabugSDKLogger.d("IBG-CR", "No state file found. deleting the crash")
            deleteReportFile(model, context)
            if (sessionId != null) {
                AnnouncementCache.deleteCrash(sessionId)
            }
        } else { // state file is available so we want to delete it
            InstabugSDKLogger.d(
                "IBG-CR",
                "attempting to delete state file for crash with id: $sessionId"
            )
            val uri = state.L
            DeleteUriOperation(uri)
                .executeAsync(CrashStateCleaner(context, model))
        }
    }

    /**
     * Same branching as deleteCrashStateFile, but the ANR row is deleted from the database instead
     * of AnnouncementCache.
     */
    @JvmStatic
    fun deleteAnrStateFile(context: Context, model: CrashReport) {
        val state = model.state
        if (state == null || state.L == null) {
            InstabugSDKLogger.v("IBG-CR", "No state file found. deleting ANR")
            deleteReportFile(model, context)
            deleteAnrFromDatabase(model)
        } else { //we need to delete state file for current ANR
            InstabugSDKLogger.d(
                "IBG-CR",
                "attempting to delete state file for ANR with id: " + model.reportId
            )
            val stateUri = state.L
            val anrStateCleaner = AnrStateCleaner(context, model)
            DeleteUriOperation(stateUri)
                .executeAsync(anrStateCleaner)
        }
    }

    @JvmStatic
    fun deleteAnrFromDatabase(report: CrashReport) {
        val reportId = report.reportId
        if (reportId != null) {
            val cacheDb: DatabaseOperations = DatabaseManager.getInstance().openDatabase()
            cacheDb.beginTransaction()
            try {
                // setTransactionSuccessful runs only if the delete did not throw, and
                // endTransaction always runs, so a failed delete is rolled back.
                cacheDb.delete("anrs_table", "anr_id=? ", arrayOf(reportId))
                cacheDb.setTransactionSuccessful()
            } finally {
                cacheDb.endTransaction()
                synchronized(cacheDb) {}
            }
        }
    }

    /**
     * Recursive deletion also removes nested attachments; a missing directory is skipped.
     */
    @JvmStatic
    fun deleteReportFile(report: FileBackedReport, context: Context) {
        val crashDirectory = report.getFile(context)
        if (crashDirectory.exists()) {
            crashDirectory.deleteRecursively()
        }
    }

    /**
     * Uses the application context, so any Context yields the same path, files/datastore/fileName.
     */
    @JvmStatic
    fun getDataStoreFile(context: Context, fileName: String): File {
        return File(context.applicationContext.filesDir, "datastore/$fileName")
    }

    /**
     * Bounds are checked before ordering, unlike checkRange, so from 5 to 3 with size 2 throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun checkBounds(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    /**
     * Unlike checkElementIndex, index == size is allowed here, as for insertion points.
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        if ((index < 0 || index > size)) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    /**
     * Example: 1500 milliseconds becomes 1.5f.
     */
    @JvmStatic
    fun toFloatSeconds(duration: Duration): Float {
        return duration.toDouble(DurationUnit.SECONDS).toFloat()
    }

    /** Parses [reader] leniently and returns the resulting tree. */
    @JvmStatic
    fun parseLenientJson(reader: JsonTokenReader): JsonNode {
        // The caller's lenient setting is restored in finally, even when parsing throws.
        val oldLenient = reader.lenient
        reader.lenient = true
        try {
            return JsonParsing.parseResponse(reader)
        } catch (e: StackOverflowError) {
            throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
        } catch (e: OutOfMemoryError) {
            throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
        } finally {
            reader.lenient = oldLenient
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun BufferedReader.readAll(): String {
        val buffer = StringWriter()
        val charArray = CharArray(8192)
        // Reads 8192-character chunks until read returns -1; the reader is left open.
        var count = read(charArray)
        while (count >= 0) {
            buffer.write(charArray, 0, count)
            count = read(charArray)
        }
        return buffer.toString()
    }

    /**
     * Null arrays are skipped; no arrays gives an empty result.
     */
    @JvmStatic
    fun concatBytes(vararg arrays: ByteArray?): ByteArray {
        try {
            val output = ByteArrayOutputStream()
            for (input in arrays) {
                if (input != null) {
                    output.write(input)
                }
            }
            return output.toByteArray()
        } catch (e: IOException) {
            throw IllegalStateException(e.message, e)
        }
    }

    /**
     * Encodes [text] from [from] until [to] as UTF-8 into [buffer], starting at [dstOffset] and
     * writing no further than [dstLimit]. Returns the number of characters read in the high
     * 16 bits and the number of bytes written in the low 16 bits.
     */
    @JvmStatic
    fun encodeUTF8(buffer: ByteBuffer, text: CharSequence, from: Int, to: Int, dstOffset: Int, dstLimit: Int): Int {
        // At most 65535 characters and 65535 bytes are processed, so both counts fit in the 16-bit
        // halves of the result.
        val lastCharIndex = minOf(to, from + 65535)
        val resultLimit = dstLimit.coerceAtMost(65535)
        var index = from
        var resultPosition = dstOffset

        while (resultPosition < resultLimit && index < lastCharIndex) {
            val character = text[index].code
            // ASCII characters take the one-byte fast path.
            if ((character and 0xff80) == 0) {
                buffer.put(resultPosition, character.toByte())
                index++
                resultPosition++
                continue
            }

            // Non-ASCII text: encode while at least four bytes are free.
            val safeLimit = resultLimit - 3
            // Only runs while at least four bytes remain, so even a four-byte sequence fits
            // without a per-character size check.
            while (safeLimit - resultPosition > 0 && index < lastCharIndex) {
                var next = index + 1
                var codePoint = text[index].code
                if (Character.isHighSurrogate(text[index])) {
                    if (next != lastCharIndex && Character.isLowSurrogate(text[next])) {
                        // Combines a surrogate pair into one code point: for the pair 0xD83D,
                        // 0xDE00, (55357 - 55232) shl 10 = 128000, and or 512 gives 128512, which
                        // is 0x1F600.
                        codePoint = ((codePoint - 55232) shl 10) or (text[next].code - 56320)
                        next++
                    } else {
                        // A high surrogate without a following low surrogate is replaced by code
                        // point 63.
                        codePoint = 63
                    }
                }
                val written = when (codePoint) {
                    in 0 until 128 -> {
                        buffer.put(resultPosition, codePoint.toByte())
                        1
                    }
                    in 128 until 2048 -> {
                        buffer.put(resultPosition, (((codePoint shr 6) and 0x1f) or 0xc0).toByte())
                        buffer.put(resultPosition + 1, ((codePoint and 0x3f) or 0x80).toByte())
                        2
                    }
                    in 2048 until 65536 -> {
                        buffer.put(resultPosition, (((codePoint shr 12) and 0xf) or 0xe0).toByte())
                        buffer.put(resultPosition + 1, (((codePoint shr 6) and 0x3f) or 0x80).toByte())
                        buffer.put(resultPosition + 2, ((codePoint and 0x3f) or 0x80).toByte())
                        3
                    }
                    in 65536 until 1114112 -> {
                        buffer.put(resultPosition, (((codePoint shr 18) and 7) or 0xf0).toByte())
                        buffer.put(resultPosition + 1, (((codePoint shr 12) and 0x3f) or 0x80).toByte())
                        buffer.put(resultPosition + 2, (((codePoint shr 6) and 0x3f) or 0x80).toByte())
                        buffer.put(resultPosition + 3, ((codePoint and 0x3f) or 0x80).toByte())
                        4
                    }
                    else -> malformedCodePoint(codePoint)
                }
                resultPosition += written
                index = next
            }

            // Close to the limit: only write characters that fit completely.
            if (resultPosition == safeLimit) {
                // Reached only when exactly three bytes remain; each character is sized first and
                // writing stops at the first one that doesn't fit.
                while (true) {
                    val remaining = resultLimit - resultPosition
                    if (remaining <= 0 || index >= lastCharIndex) {
                        break
                    }
                    var next = index + 1
                    var codePoint = text[index].code
                    if (Character.isHighSurrogate(text[index])) {
                        if (next != lastCharIndex && Character.isLowSurrogate(text[next])) {
                            codePoint = ((codePoint - 55232) shl 10) or (text[next].code - 56320)
                            next++
                        } else {
                            codePoint = 63
                        }
                    }
                    val size = when (codePoint) {
                        in 0 until 128 -> 1
                        in 128 until 2048 -> 2
                        in 2048 until 65536 -> 3
                        in 65536 until 1114112 -> 4
                        else -> malformedCodePoint(codePoint)
                    }
                    if (size > remaining) {
                        break
                    }
                    val written = when (codePoint) {
                        in 0 until 128 -> {
                            buffer.put(resultPosition, codePoint.toByte())
                            1
                        }
                        in 128 until 2048 -> {
                            buffer.put(resultPosition, (((codePoint shr 6) and 0x1f) or 0xc0).toByte())
                            buffer.put(resultPosition + 1, ((codePoint and 0x3f) or 0x80).toByte())
                            2
                        }
                        in 2048 until 65536 -> {
                            buffer.put(resultPosition, (((codePoint shr 12) and 0xf) or 0xe0).toByte())
                            buffer.put(resultPosition + 1, (((codePoint shr 6) and 0x3f) or 0x80).toByte())
                            buffer.put(resultPosition + 2, ((codePoint and 0x3f) or 0x80).toByte())
                            3
                        }
                        in 65536 until 1114112 -> {
                            buffer.put(resultPosition, (((codePoint shr 18) and 7) or 0xf0).toByte())
                            buffer.put(resultPosition + 1, (((codePoint shr 12) and 0x3f) or 0x80).toByte())
                            buffer.put(resultPosition + 2, (((codePoint shr 6) and 0x3f) or 0x80).toByte())
                            buffer.put(resultPosition + 3, ((codePoint and 0x3f) or 0x80).toByte())
                            4
                        }
                        else -> malformedCodePoint(codePoint)
                    }
                    resultPosition += written
                    index = next
                }
            }
            // Once a non-ASCII character is met the method returns here. Example: 3 characters
            // read and 5 bytes written give (3 shl 16) or 5 = 0x00030005.
            return (((index - from).toShort().toInt() and 0xffff) shl 16) or
                    ((resultPosition - dstOffset).toShort().toInt() and 0xffff)
        }
        // Reached when the input or the destination ran out while in the ASCII fast path.
        return (((index - from).toShort().toInt() and 0xffff) shl 16) or
                ((resultPosition - dstOffset).toShort().toInt() and 0xffff)
    }
}
