/*
 * Top-level helpers used across the app, each standing on its own. The groups are: JWK field
 * readers for JSON maps, a buffer-to-buffer byte move, a bridge from task callbacks to a
 * suspending call, and logging of failed Results to crash reporting and the IBG-CR log. The rest
 * are strict unsigned decimal parsers, AES-GCM encryption, an API call that turns responses into
 * parsed bank status or typed exceptions, index and argument precondition checks, and switch
 * colors built from palette defaults. Apart from a few file-level values, the functions share no
 * state.
 */
package addresselement

import androidx.lifecycle.i0_2
import androidx.work.impl.WorkDatabase
import lorrarel.CrashReporting
import attributes.AttributeEntry
import bankstatus.BankStatus
import buffers.Buffer
import bytes.TextUnits
import checks.Preconditions
import com.google.android.gms.internal.measurement.ae_2
import com.google.android.gms.internal.measurement.be_2
import com.instabug.library.model.State
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.util.IntegerOverflowException
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.exception.APIException
import common.AlphaDefaults
import common.WebFeature
import dispatch.AttributeStep
import dispatch.TaskDispatcher
import dispatch.UserStep
import entries.KeyEntry
import errors.ErrorLogger
import executors.ExecutorFactory
import graphics.ColorBlending
import graphics.ColorOps
import identity.UserIdentity
import java.io.File
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.spec.InvalidParameterSpecException
import java.text.ParseException
import java.util.LinkedList
import java.util.concurrent.ExecutionException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import jose.Algorithm
import jsonutil.JsonMapUtils
import jwe.JwkCipherResult
import jwk.KeyOp
import jwk.KeyType
import jwk.KeyUse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LogSink
import logs.InstabugLog
import memory.BufferCopier
import models.ParsedModel
import network.ApiClient
import network.ApiRequest
import org.bouncycastle.crypto.InvalidCipherTextException
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.runtime.Composer
import palette.ColorPalette
import palette.PaletteLocals
import palette.ToggleColors
import parsers.BankStatusFactory
import parsers.BankStatusParser
import records.DbRecord
import responses.ErrorReporter
import review.ReviewManager
import app.core2.SavingDirectory
import suppliers.SupplierRegistry
import analytics.tasks.ValueSupplier
import app.survey.store.SurveyDatabase
import tasks.Task
import theme.AppTheme
import unit.PackedOffset
import unit.Scale

var cachedNames: Array<String>? = null
/**
 * One Utils instance is created when the file's statics load, and callers can reuse it as a parser
 * or supplier.
 */
val sharedUtils = Utils()
val unitScale = Scale(1f, 1f)
var lastCallback: LogSink? = null

@Throws(ParseException::class)
fun parseKeyUse(jsonMap: Map<*, *>): KeyUse? {
    // A missing "use" member gives null. Known identifiers map to the shared PRIMARY or SECONDARY
    // constants before the blank check, so only unknown values are tested for blankness.
    val str = JsonMapUtils.getTyped(jsonMap, "use", String::class.java) as String?
    return if (str == null) {
        null
    } else if (str == KeyUse.PRIMARY.identifier) {
        KeyUse.PRIMARY
    } else if (str == KeyUse.SECONDARY.identifier) {
        KeyUse.SECONDARY
    } else if (str.trim { it <= ' ' }.isEmpty()) {
        throw ParseException("JWK use value must not be empty or blank", 0)
    } else {
        KeyUse(str)
    }
}

@Throws(ParseException::class)
fun parseX5c(jsonMap: Map<*, *>): LinkedList<*>? {
    // The raw "x5c" list is decoded into certificates first. A chain that decodes to an empty list
    // is reported as null, the same as an absent member.
    val x509CertChain = AppUtils.decodeCertificates(
        JsonMapUtils.getTyped(
            jsonMap,
            "x5c",
            List::class.java
        ) as List<*>?
    )
    return if (x509CertChain != null && x509CertChain.isEmpty()) null else x509CertChain
}

suspend fun io.ktor.utils.io.l_2.readRemainingBytes(): Long = this.l(Long.MAX_VALUE)

suspend fun io.ktor.utils.io.l_2.copyBytesTo(dst: io.ktor.utils.io.d_2, limit: Long): Long {
    val result = io.ktor.utils.io.m_2.a(this, dst, limit)
    dst.a(null)
    return result
}

// Moves up to count readable bytes of src to the end of dst, using the end gap of dst when needed.
fun transferBytes(dst: Buffer, src: Buffer, count: Int): Int {
    // The copied size is the smaller of the readable bytes in src and count. Example: 5 readable
    // and count 8 gives 5.
    val srcState = src.state
    val size = minOf(srcState.writePosition - srcState.readPosition, count)
    val dstState = dst.state
    val limit = dstState.limit
    val writePosition = dstState.writePosition
    val free = limit - writePosition
    // The end gap is checked only when the free room before limit is not larger than size.
    // Example: capacity 16, limit 12, writePosition 10 gives free 2; for size 5, 16-12+2=6 fits,
    // and 10+5-12=3>0 raises limit to 16. When free equals size exactly, the second test is 0 and
    // limit stays.
    if (free <= size) {
        val capacity = dst.capacity
        if (capacity - limit + free < size) {
            throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
        }
        if (writePosition + size - limit > 0) {
            dstState.limit = capacity
        }
    }
    // The copy runs before discard and commitWritten, because it reads from src's current
    // readPosition and writes at dst's current writePosition, which those calls move.
    BufferCopier.copy(src.memory, dst.memory, srcState.readPosition, size, writePosition)
    src.discard(size)
    dst.commitWritten(size)
    return size
}

suspend fun Task.awaitTask(): Any? {
    return suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { }
        // An already finished task resumes at once. Otherwise success and failure listeners resume
        // the continuation later, and exactly one of them is expected to fire.
        if (isComplete()) {
            if (isSuccessful()) {
                cont.resume(getResult())
            } else {
                // A failed task is assumed to carry an exception; the non-null assertion throws if
                // it does not.
                cont.resumeWithException(getException()!!)
            }
        } else {
            val task = this
            task.addOnSuccessListener { result -> cont.resume(result) }
            task.addOnFailureListener { error -> cont.resumeWithException(error) }
        }
    }
}

suspend fun ReviewManager.requestReviewAwait(): Any? = requestReviewFlow().awaitTask()

/**
 * Returns the node's j, or throws IllegalStateException with the attach message when j is null.
 */
fun androidx.compose.ui.node.e_2.requireOwner(): androidx.compose.ui.node.p_2 = j
    ?: error("LayoutNode should be attached to an owner")

/**
 * A successful Result logs nothing. A failed one is reported as a non-fatal with the given prefix
 * plus the error message, then written under the IBG-CR tag, with its cause only when
 * includeExceptionStack is true.
 */
fun logResult(str: String, obj: Result<Any?>, includeExceptionStack: Boolean) {
    val error = obj.exceptionOrNull()
    if (error != null) {
        CrashReporting.reportNonFatal(0, str + error.message.orEmpty(), error)
    }
    val error2 = obj.exceptionOrNull()
    if (error2 != null) {
        val str2 = str + error2.message.orEmpty()
        if (includeExceptionStack) {
            error2.let {
                InstabugLog.logWithCause("IBG-CR", str2, it)
                Unit
            }
        } else {
            InstabugLog.logMessage("IBG-CR", str2)
        }
    }
}

fun logInfo(msg: String) {
    InstabugLog.logInfoMessage("IBG-CR", msg)
}

fun logError(msg: String) {
    InstabugLog.logErrorMessage("IBG-CR", msg)
}

/**
 * Rounds half up to one decimal place. Example: 3.14159 becomes 31.4159, truncates to 31, and
 * returns "3.1"; 2.25 becomes 22.5, the fraction 0.5 rounds up to 23, and returns "2.3".
 */
fun Float.toFormattedString(): String {
    val decimalPlaces = 1
    val scaleFactor = 10.0.pow(max(decimalPlaces, 0)).toFloat()
    val scaledNumber = this * scaleFactor
    val roundedNumber = if (scaledNumber - scaledNumber.toInt() >= 0.5f) scaledNumber.toInt() + 1 else scaledNumber.toInt()
    val formattedNumber = roundedNumber / scaleFactor
    return if (max(decimalPlaces, 0) > 0) formattedNumber.toString() else formattedNumber.toInt().toString()
}

fun String.toUnsafeIntOrNull(): UInt? {
    InstabugLog.checkRadix(10)
    val length = this.length
    // An empty string and a lone sign give null. Any first char below '0' other than '+' is
    // rejected, so negative numbers never parse.
    if (length == 0) return null

    var result = 0u
    val firstChar = this[0]
    var start: Int
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') return null
    } else {
        start = 0
    }

    // Starts with the bound that is safe for every radix and widens it once for radix 10.
    var limitBeforeMul = 119304647u
    val uradix = 10u
    while (start < length) {
        // Each char must be a decimal digit, so spaces, underscores or a second sign give null.
        // Example: "42" steps 0*10+4=4, then 4*10+2=42.
        val digit = Character.digit(this[start].code, 10)
        if (digit < 0) return null
        // Exceeding the starting bound once widens it to UInt.MAX_VALUE/10. Exceeding the widened
        // bound means the next multiply would overflow, so null is returned.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != 119304647u) return null
            limitBeforeMul = UInt.MAX_VALUE / uradix
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * uradix
        result = beforeAdding + digit.toUInt()
        // A sum smaller than its starting value means the digit addition wrapped past
        // UInt.MAX_VALUE.
        if (result < beforeAdding) return null
        start++
    }
    return result
}

fun String.toUnsafeLongOrNull(): ULong? {
    InstabugLog.checkRadix(10)
    val length = this.length
    // Uses the same sign, digit and two-stage bound rules as toUnsafeIntOrNull, widened to ULong.
    if (length == 0) return null

    val firstChar = this[0]
    var start: Int
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        start = 1
    } else {
        start = 0
    }

    // Starts with the bound that is safe for every radix and widens it once for radix 10.
    val uradix = 10.toULong()
    var result = 0uL
    var limitBeforeMul = 512409557603043100uL
    while (start < length) {
        val digit = Character.digit(this[start].code, 10)
        if (digit < 0) return null
        if (result > limitBeforeMul) {
            if (limitBeforeMul != 512409557603043100uL) return null
            limitBeforeMul = ULong.MAX_VALUE / uradix
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * uradix
        result = beforeAdding + digit.toUInt()
        // A wrapped sum ends up below beforeAdding, so a value past ULong.MAX_VALUE gives null
        // instead of a wrong number.
        if (result < beforeAdding) return null
        start++
    }
    return result
}

fun isFeatureEnabled(feature: String): Boolean {
    // Several WebFeature values may share one featureName. The result is true if any of them is
    // supported, and a name matching none throws RuntimeException.
    val featureSet = WebFeature.values().toSet()
    val filteredFeatures = featureSet.filter { it.featureName() == feature }.toSet()

    if (filteredFeatures.isEmpty()) {
        throw RuntimeException("Unknown feature $feature")
    }

    return filteredFeatures.any { it.isSupported() }
}

// Packs the bits of a into the high half and the bits of b into the low half.
fun packFloats(a: Float, b: Float): Long {
    val high = a.toBits().toLong()
    // Masking b's bits to 32 stops a negative b from sign-extending into the high half. Example:
    // a=1f (0x3F800000) and b=2f (0x40000000) pack to 0x3F80000040000000.
    val packed = (b.toBits().toLong() and 0xffffffffL) or (high shl 32)
    PackedOffset.defaultBits
    return packed
}

fun trackUserAction(name: String, type: String) {
    // Attributes over the survey store's limit for this name and type are dropped silently.
    if (!SurveyDatabase.isUserAttributeWithinLimit(name, type)) return
    val sessionId = UserIdentity.sessionId()
    // An attribute recorded before the user is identified is flagged as pre-existing; the last
    // constructor argument is 0.
    val isPreExistingAttr = !UserIdentity.isIdentified()
    val userAttrDb = AttributeEntry(name, type, sessionId, isPreExistingAttr, 0)
    val executor = ExecutorFactory.namedExecutor("user-actions-executor")
    val dispatcher = TaskDispatcher(executor)
    AppTheme.getInstance()
    val themeValue = AppTheme.currentValue()
    val steps = dispatcher.tasks
    // Both steps go into one dispatcher backed by a named executor, and the UserStep is queued
    // ahead of the AttributeStep before start runs them.
    steps.add(UserStep(sessionId, themeValue))
    steps.add(AttributeStep(userAttrDb))
    dispatcher.start()
}

@Throws(ParseException::class)
fun parseKeyId(jsonMap: Map<*, *>): String? =
    JsonMapUtils.getTyped(jsonMap, "kid", String::class.java) as String?

@Throws(ParseException::class)
fun parseKeyType(jsonMap: Map<*, *>): KeyType {
    // An unknown or missing "kty" that KeyType.parse rejects with IllegalArgumentException is
    // rethrown as ParseException, keeping its message.
    return try {
        KeyType.parse(JsonMapUtils.getTyped(jsonMap, "kty", String::class.java) as String?)
    } catch (e: IllegalArgumentException) {
        throw ParseException(e.message, 0)
    }
}

@Throws(ParseException::class)
fun parseAlgorithm(jsonMap: Map<*, *>): Algorithm? {
    // A present "alg" is wrapped as given, with no check against known algorithms.
    val str = JsonMapUtils.getTyped(jsonMap, "alg", String::class.java) as String?
    return if (str == null) {
        null
    } else {
        Algorithm(str)
    }
}

@Throws(ParseException::class)
fun parseKeyOps(jsonMap: Map<*, *>): LinkedHashSet<KeyOp>? {
    val list = JsonMapUtils.getStringList(
        "key_ops",
        jsonMap
    ) as List<String?>?
    return if (list == null) {
        null
    } else {
        val linkedHashSet = LinkedHashSet<KeyOp>()
        // Null entries are skipped. Any other string must equal a KeyOp identifier or
        // ParseException is thrown. The set keeps first-seen order and drops duplicate ops.
        for (str in list) {
            if (str == null) {
                continue
            } else {
                var keyOp: KeyOp? = null
                for (op in KeyOp.values()) {
                    if (str == op.identifier) {
                        keyOp = op
                        break
                    }
                }
                if (keyOp == null) {
                    throw ParseException("Invalid JWK operation: $str", 0)
                }
                linkedHashSet.add(keyOp)
            }
        }
        linkedHashSet
    }
}

@Throws(InterruptedException::class, ExecutionException::class)
fun <K> findFileByState(savingDirectory: SavingDirectory<K>, issue: State): File? =
    issue.V?.let { filename ->
        savingDirectory.files().find { it.name.equals(filename) }
    }

/**
 * Serves as both the bank status parser passed to executeRequest and a value supplier.
 */
class Utils : BankStatusParser, ValueSupplier {

    @Throws(JSONException::class)
    override fun parseBankStatus(jsonObject: JSONObject): ParsedModel =
        (jsonObject.optJSONObject("parsed_bank_status")?.let { androidx.biometric.a0_2.E(it) }?.takeIf { it.isNotEmpty() })?.let {
            BankStatus(it)
        } ?: BankStatus(0)

    override fun getSettings(): Any {
        SupplierRegistry.entries
        return (ae_2.c.b.x() as be_2).y()
    }
}

fun nextSequence(db: WorkDatabase, name: String): Int {
    // Returns the stored value and saves the next one. Example: stored 5 saves 6 and returns 5. No
    // record saves 1 and returns 0, and Int.MAX_VALUE wraps the saved value to 0.
    val current = db.q().b(name)?.toInt()
    var nextId = current ?: 0
    nextId = if (nextId != Int.MAX_VALUE) nextId + 1 else 0
    db.q().a(DbRecord(name, nextId.toLong()))
    return current ?: 0
}

fun Result<Any?>.logAndFallback(default: Any?, message: String, includeExceptionStack: Boolean): Any? {
    logResult(message, this, includeExceptionStack)
    // On failure the given default replaces the value after logging; on success the held value is
    // returned unchanged.
    return if (exceptionOrNull() != null) default else getOrNull()
}

@Throws(JOSEException::class)
fun aesGcmEncrypt(
    key: SecretKey?,
    ivHolder: i0_2,
    plainText: ByteArray,
    associatedData: ByteArray?,
    provider: Provider?,
): JwkCipherResult {
    val keySpec = key?.let { SecretKeySpec(it.encoded, "AES") }
    // The b field of ivHolder is read as the IV bytes for the cipher parameters, and on success
    // the IV the cipher reports is written back to it.
    val iv = ivHolder.b as ByteArray

    val theCipher: Cipher
    try {
        theCipher =
            if (provider != null) {
                Cipher.getInstance("AES/GCM/NoPadding", provider)
            } else {
                Cipher.getInstance("AES/GCM/NoPadding")
            }

        // The tag length is fixed at 128 bits, so doFinal output is the ciphertext followed by a
        // 16-byte tag.
        theCipher.init(Cipher.ENCRYPT_MODE, keySpec, GCMParameterSpec(128, iv))
    } catch (e: NoSuchAlgorithmException) {
        throw JOSEException("Couldn't create AES/GCM/NoPadding cipher: " + e.message, e)
    } catch (e: NoSuchPaddingException) {
        throw JOSEException("Couldn't create AES/GCM/NoPadding cipher: " + e.message, e)
    } catch (e: InvalidKeyException) {
        throw JOSEException("Couldn't create AES/GCM/NoPadding cipher: " + e.message, e)
    } catch (e: InvalidAlgorithmParameterException) {
        throw JOSEException("Couldn't create AES/GCM/NoPadding cipher: " + e.message, e)
    } catch (e: NoClassDefFoundError) {

        // Fall back to using Bouncy Castle

        val bcGCM = ErrorLogger.createGcmCipher(keySpec, true, iv, associatedData)

        // On encryption the output holds the buffered and new input plus the tag; decrypting would
        // subtract the tag, clamped at zero. The result's last 16 bytes become the tag.
        val inputLength = plainText.size + bcGCM.bufferedLength
        val outputLength =
            if (bcGCM.encrypting) {
                inputLength + bcGCM.tagLength
            } else if (inputLength < bcGCM.tagLength) {
                0
            } else {
                inputLength - bcGCM.tagLength
            }
        val buf = ByteArray(outputLength)

        // Returns here with the split output directly, so the IV and tag-length checks below apply
        // only to the platform Cipher path, and ivHolder is not updated.
        var len = bcGCM.processBytes(plainText.size, plainText, buf)

        try {
            len += bcGCM.doFinal(len, buf)
        } catch (e2: InvalidCipherTextException) {
            throw JOSEException("Couldn't generate GCM authentication tag: " + e2.message, e2)
        }

        val outputCipherText = ByteArray(len - 16)
        val authenticationTag = ByteArray(16)

        System.arraycopy(buf, 0, outputCipherText, 0, outputCipherText.size)
        System.arraycopy(buf, outputCipherText.size, authenticationTag, 0, authenticationTag.size)

        return JwkCipherResult(outputCipherText, authenticationTag)
    }

    theCipher.updateAAD(associatedData)

    val outBuffer: ByteArray
    try {
        outBuffer = theCipher.doFinal(plainText)
    } catch (e: IllegalBlockSizeException) {
        throw JOSEException("Couldn't encrypt with AES/GCM/NoPadding: " + e.message, e)
    } catch (e: BadPaddingException) {
        throw JOSEException("Couldn't encrypt with AES/GCM/NoPadding: " + e.message, e)
    }

    // Splits the output into ciphertext and the trailing 16-byte tag. Example: a 10-byte plaintext
    // gives 26 bytes, split 10 and 16.
    val cipherTextLength = outBuffer.size - 16

    val outputCipherText = TextUnits.subArray(outBuffer, 0, cipherTextLength)
    val authenticationTag = TextUnits.subArray(outBuffer, cipherTextLength, 16)

    val parameters = theCipher.parameters
        ?: throw JOSEException("AES GCM ciphers are expected to make use of algorithm parameters")

    val gcmParams: GCMParameterSpec =
        try {
            parameters.getParameterSpec(GCMParameterSpec::class.java)
        } catch (e: InvalidParameterSpecException) {
            throw JOSEException(e.message, e)
        }

    val gcmIv = gcmParams.iv
    val tagLength = gcmParams.tLen
    val ivBits =
        if (gcmIv == null) {
            0
        } else {
            // The bit count is computed as a Long and rejected if it doesn't survive narrowing to
            // Int.
            val bits = gcmIv.size * 8L
            if (bits.toInt().toLong() != bits) {
                throw IntegerOverflowException()
            }
            bits.toInt()
        }

    // Only a 96-bit IV (12 bytes) with a 128-bit tag is accepted; any other IV length falls
    // through to the exception below.
    if (ivBits == 96) {
        if (tagLength != 128) {
            throw JOSEException(
                String.format(
                    "Authentication tag length of %d bits is required, got %d",
                    128,
                    tagLength,
                ),
            )
        }

        ivHolder.b = gcmIv

        return JwkCipherResult(outputCipherText, authenticationTag)
    }

    throw JOSEException(
        String.format(
            "IV length of %d bits is required, got %d",
            96,
            ivBits,
        ),
    )
}

@Throws(APIConnectionException::class, APIException::class, JSONException::class)
suspend fun ApiClient.executeRequest(
    errorParser: BankStatusFactory,
    apiRequest: ApiRequest,
    parse: BankStatusParser,
): ParsedModel {
    // Any Throwable from execute, not just I/O errors, is wrapped as APIConnectionException naming
    // the request.
    val response = try {
        this.execute(apiRequest)
    } catch (e: Throwable) {
        throw APIConnectionException("Failed to execute $apiRequest", e)
    }

    // An error response is parsed into a typed error, and its request id and status code are
    // carried on the APIException. A success goes through the given parser, and a null result also
    // becomes an APIException.
    if (response.isError) {
        val parsedError = BankStatusFactory.parseError(ErrorReporter.toJson(response))
        throw APIException(
            stripeError = parsedError,
            requestId = response.requestId?.value,
            statusCode = response.code
        )
    } else {
        return parse.parseBankStatus(ErrorReporter.toJson(response)) ?: throw APIException(
            message = "$parse returns null for ${ErrorReporter.toJson(response)}"
        )
    }
}

/**
 * Builds the message for a position outside 0..size. A negative index is reported before size is
 * checked, and a negative size throws IllegalArgumentException instead of returning.
 */
fun describePositionIndexError(desc: String, index: Int, size: Int): String {
    if (index < 0) {
        return Preconditions.format("%s (%s) must not be negative", desc, index)
    }
    if (size < 0) {
        throw IllegalArgumentException(StringBuilder(26).append("negative size: ").append(size).toString())
    }
    return Preconditions.format("%s (%s) must not be greater than size (%s)", desc, index, size)
}

fun requireArgumentWithValue(value: Long, template: String, condition: Boolean) {
    if (!condition) {
        // The template is formatted with the value only when the check fails.
        throw IllegalArgumentException(Preconditions.format(template, value))
    }
}

fun requireArgument(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException()
    }
}

fun requireElementIndex(index: Int, size: Int) {
    // Valid indexes are 0 until size, with size excluded. Example: index 5, size 3 gives "index
    // (5) must be less than size (3)". A negative size is reported only when the index itself
    // isn't negative.
    if (index >= 0 && index < size) {
        return
    }
    val message: String
    if (index >= 0) {
        if (size < 0) {
            val sizeMessage = StringBuilder(26).append("negative size: ").append(size).toString()
            throw IllegalArgumentException(sizeMessage)
        }
        message = Preconditions.format("%s (%s) must be less than size (%s)", "index", index, size)
    } else {
        message = Preconditions.format("%s (%s) must not be negative", "index", index)
    }
    throw IndexOutOfBoundsException(message)
}

fun requirePositionIndex(index: Int, size: Int) {
    // Unlike element indexes, a position may equal size, so index 3 with size 3 passes.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(describePositionIndexError("index", index, size))
    }
}

fun requirePositionRange(start: Int, end: Int, size: Int) {
    // Valid ranges satisfy 0 <= start <= end <= size. The message names the first bad bound: start
    // first, then end, then their order. Example: start 2, end 1, size 5 gives "end index (1) must
    // not be less than start index (2)".
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    Preconditions.format("end index (%s) must not be less than start index (%s)", end, start)
                } else {
                    describePositionIndexError("end index", end, size)
                }
            } else {
                describePositionIndexError("start index", start, size)
            }
        )
    }
}

fun requireState(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalStateException(message)
    }
}

// Each set bit of defaults takes that color or alpha from the current palette instead of leaving it zero.
fun toggleColors(color: Long, composer: Composer, defaults: Int): ToggleColors {
    var checkedThumbColor = color
    composer.e(-1032127534)
    // Bit 1 replaces the passed color with the palette accent. Because the later disabled colors
    // fade this value, leaving bit 1 unset while setting 0x40 fades the caller's color.
    if ((defaults and 1) != 0) {
        p0.c0_2.a_6
        checkedThumbColor = (composer.x(PaletteLocals.localPalette) as ColorPalette).accent()
    }
    // Bit 2 makes the checked track reuse the checked thumb color, so with bits 1 and 2 both set
    // the track is also the accent.
    val checkedTrackColor = if ((defaults and 2) != 0) checkedThumbColor else 0L
    var uncheckedTrackAlpha = 0.0f
    // Bits 4 and 0x20 only set track alphas, 0.54 for checked and 0.38 for unchecked. The disabled
    // tracks reuse them below.
    val checkedTrackAlpha = if ((defaults and 4) != 0) 0.54f else 0.0f
    val uncheckedThumbColor = if ((defaults and 8) != 0) {
        p0.c0_2.a_6
        (composer.x(PaletteLocals.localPalette) as ColorPalette).surface()
    } else {
        0L
    }
    val uncheckedTrackColor = if ((defaults and 0x10) != 0) {
        p0.c0_2.a_6
        (composer.x(PaletteLocals.localPalette) as ColorPalette).onSurface()
    } else {
        0L
    }
    if ((defaults and 0x20) != 0) {
        uncheckedTrackAlpha = 0.38f
    }
    // Bits 0x40 to 0x200 each take the matching enabled color before any track alpha, fade it by
    // the disabled alpha, and composite it over the palette surface to make an opaque disabled
    // color.
    val disabledCheckedThumbColor = if ((defaults and 0x40) != 0) {
        val faded = ColorOps.withAlpha(checkedThumbColor, AlphaDefaults.disabledAlpha(composer, 6))
        p0.c0_2.a_6
        ColorBlending.compositeOver(faded, (composer.x(PaletteLocals.localPalette) as ColorPalette).surface())
    } else {
        0L
    }
    val disabledCheckedTrackColor = if ((defaults and 0x80) != 0) {
        val faded = ColorOps.withAlpha(checkedTrackColor, AlphaDefaults.disabledAlpha(composer, 6))
        p0.c0_2.a_6
        ColorBlending.compositeOver(faded, (composer.x(PaletteLocals.localPalette) as ColorPalette).surface())
    } else {
        0L
    }
    val disabledUncheckedThumbColor = if ((defaults and 0x100) != 0) {
        val faded = ColorOps.withAlpha(uncheckedThumbColor, AlphaDefaults.disabledAlpha(composer, 6))
        p0.c0_2.a_6
        ColorBlending.compositeOver(faded, (composer.x(PaletteLocals.localPalette) as ColorPalette).surface())
    } else {
        0L
    }
    val disabledUncheckedTrackColor = if ((defaults and 0x200) != 0) {
        val faded = ColorOps.withAlpha(uncheckedTrackColor, AlphaDefaults.disabledAlpha(composer, 6))
        p0.c0_2.a_6
        ColorBlending.compositeOver(faded, (composer.x(PaletteLocals.localPalette) as ColorPalette).surface())
    } else {
        0L
    }
    p0.c0_2.a_6
    // Alphas are applied only here, to the enabled and disabled tracks. The thumb colors pass
    // through as they were resolved.
    val colors = ToggleColors(
        checkedThumbColor,
        ColorOps.withAlpha(checkedTrackColor, checkedTrackAlpha),
        uncheckedThumbColor,
        ColorOps.withAlpha(uncheckedTrackColor, uncheckedTrackAlpha),
        disabledCheckedThumbColor,
        ColorOps.withAlpha(disabledCheckedTrackColor, checkedTrackAlpha),
        disabledUncheckedThumbColor,
        ColorOps.withAlpha(disabledUncheckedTrackColor, uncheckedTrackAlpha)
    )
    composer.I()
    return colors
}

fun activeKeysMatching(map: Map<String, KeyEntry?>, predicate: (String) -> Boolean): ArrayList<String> {
    // Entries that are null, disabled or excluded are dropped first, in the map's iteration order.
    // The predicate then sees only the remaining keys, and the result keeps that order.
    val activeEntries = LinkedHashMap<String, KeyEntry?>()
    for (entry in map.entries) {
        val value = entry.value
        if (value != null && !value.isDisabled && !value.isExcluded) {
            activeEntries[entry.key] = entry.value
        }
    }
    val result = ArrayList<String>()
    for (key in activeEntries.keys) {
        if (predicate(key)) {
            result.add(key)
        }
    }
    return result
}
