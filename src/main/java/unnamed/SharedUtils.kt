// Relies on internal members of the Kotlin, kotlinx and AndroidX libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PointF
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.format.DateFormat
import android.util.TypedValue
import androidx.biometric.a0_2
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.unit.Dp
import androidx.core.app.AppOpsManagerCompat.Api23Impl
import androidx.core.app.AppOpsManagerCompat.Api29Impl
import androidx.core.content.PermissionChecker
import androidx.datastore.dataStoreFile
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDeepLinkDslBuilder
import com.airbnb.lottie.parser.JsonUtils
import com.airbnb.lottie.parser.ValueParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.android.gms.internal.measurement.wc_2
import com.google.android.gms.internal.measurement.xc_2
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWSAlgorithm
import components.NestedComponent
import flow.FailureKind
import io.ktor.http.HeaderValueWithParameters
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.utils.io.core.Buffer
import io.ktor.utils.io.core.Output
import io.ktor.utils.io.core.internal.afterHeadWrite
import io.ktor.utils.io.core.internal.prepareWriteHead
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BUILTIN_SERIALIZERS
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.NamedCompanion
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.notRegisteredMessage
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.prettyClass
import kotlinx.serialization.serializerByJavaTypeImpl
import kotlinx.serialization.serializerByKTypeImpl
import kotlinx.serialization.serializerOrNull
import localization.LocaleHelper
import logcat.logcat
import logging.LogPriorityMapper
import logging.LogLevel
import measurement.FlagValueSupplier
import okhttp3.Dns
import review.ReviewClient
import review.ReviewConnection
import tasks.ResultSupplier
import java.io.EOFException
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.security.spec.PSSParameterSpec
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.convertDurationUnit
import kotlin.time.convertDurationUnitOverflow

/** Wraps a nanosecond count in the raw value representation of a [Duration]. */
fun Long.toRawDuration(): Duration = Duration(this shl 1)

/**
 * Truncates [text] at [maxLen], appending an ellipsis when it is cut.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun truncateWithEllipsis(maxLen: Int, text: String?): String? = when {
    // A null input comes back as null, so the result type stays nullable.
    text == null -> text
    // The length test and the cut both use the trimmed text, but text that is short enough comes
    // back untrimmed. For example, maxLen 5 and "  hello world " trim to "hello world", which is
    // 11 characters, so the result is "hello…".
    text.trim().length > maxLen -> {
        text.trim().substring(0, maxLen) + "…"
    }
    else -> text
}

/**
 * @return The first nested class implementing [NestedComponent]
 */
fun Class<*>.findSerializerClass(): Class<*>? =
        this.declaredClasses.firstOrNull { NestedComponent::class.java.isAssignableFrom(it) }

/**
 * The list must be sorted by character range, with paragraphs that do not overlap. The comparator
 * tells binarySearch where the paragraph sits relative to offset. For paragraphs [0,5) and [5,12),
 * offset 7 gives index 1. An offset outside every paragraph gives the negative insertion result of
 * binarySearch.
 */
fun ArrayList<ParagraphInfo>.findParagraphIndexByStart(offset: Int): Int {
    return binarySearch { item ->
        when {
            // A paragraph that starts after offset counts as greater, so the search moves left.
            // One that ends at or before offset counts as smaller, so it moves right. Only a
            // paragraph whose half-open range [startIndex, endIndex) holds offset matches.
            item.startIndex > offset -> 1
            item.endIndex <= offset -> -1
            else -> 0
        }
    }
}

/**
 * Despite its name, this searches by line index: offset is matched against each paragraph's
 * half-open [startLineIndex, endLineIndex). It needs the same sorted, non-overlapping order as the
 * character search.
 */
fun ArrayList<ParagraphInfo>.findParagraphIndexByEnd(offset: Int): Int {
    return binarySearch { item ->
        when {
            item.startLineIndex > offset -> 1
            item.endLineIndex <= offset -> -1
            else -> 0
        }
    }
}

/**
 * The receiver is a vertical position. A paragraph matches when top <= y < bottom, so a y exactly
 * on a shared boundary belongs to the lower paragraph.
 */
fun Float.findParagraphIndexForY(paragraphInfoList: ArrayList<ParagraphInfo>): Int {
    return paragraphInfoList.binarySearch { pInfo ->
        when {
            pInfo.top > this -> 1
            pInfo.bottom <= this -> -1
            else -> 0
        }
    }
}

fun formatTimestamp(timestamp: Long, context: Context): String {
    // The pattern follows the device's 12/24-hour setting. For example, the same instant prints as
    // "05-Mar 14:07" or "05-Mar 02:07 PM".
    val format = if (DateFormat.is24HourFormat(context)) {
        "dd-MMM HH:mm"
    } else {
        "dd-MMM hh:mm a"
    }

    // The timestamp is taken as seconds and turned into milliseconds before formatting, because
    // SimpleDateFormat.format treats a Number as epoch milliseconds.
    return java.text.SimpleDateFormat(format, LocaleHelper.getLocale(context)).format(timestamp * 1000)
}

fun currentUnixSeconds(): Long {
    // Integer division truncates, so any fraction of a second is dropped.
    return System.currentTimeMillis() / 1000L
}

fun parseIsoDate(date: String): Date? {
    // A new formatter on each call means no SimpleDateFormat instance is shared between threads.
    // The pattern needs exactly three millisecond digits and a literal 'Z', for example
    // "2020-01-02T03:04:05.678Z".
    val formatter = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    // 'Z' is matched as a literal character, not parsed as a zone, so the time zone must be set to
    // UTC explicitly.
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        formatter.parse(date)
    } catch (e: ParseException) {
        // A malformed string is logged and turned into null instead of being thrown to the caller.
        e.printStackTrace()
        null
    }
}

/**
 * The is-check also matches subclasses of UnknownHostException. Every other throwable falls into
 * Other.
 */
fun Throwable.toErrorCategory(): FailureKind = when (this) {
    is UnknownHostException -> FailureKind.NetworkUnavailable
    else -> FailureKind.Other
}

/**
 * Only categories 5 and 6 have names; any other value throws.
 */
fun getQTeslaParameterName(category: Int): String =
    when (category) {
        5 -> "qTESLA-p-I"
        6 -> "qTESLA-p-III"
        else -> throw IllegalArgumentException("unknown security category: $category")
    }

@Throws(JOSEException::class)
fun getSignature(alg: String, provider: Provider?, saltLength: PSSParameterSpec?): Signature? {

    // A missing algorithm, whether with or without an explicit provider, gives null instead of an
    // exception. Only a rejected PSS parameter is raised, as JOSEException.
    val instance = try {
        if (provider != null) Signature.getInstance(alg, provider)
        else Signature.getInstance(alg)
    } catch (e: NoSuchAlgorithmException) {
        return null
    }

    // The PSS parameters are applied only when given, so callers of non-PSS algorithms pass null.
    if (saltLength != null) {
        try {
            instance.setParameter(saltLength)
        } catch (e: InvalidAlgorithmParameterException) {
            throw JOSEException("Invalid RSASSA-PSS salt length parameter: ${e.message}", e)
        }
    }

    return instance
}

/** Instantiates [type] through its first one-argument constructor, passing null. */
fun newInstanceWithNullArgument(type: Class<*>): Any =
    type.declaredConstructors.first { it.parameterTypes.size == 1 }.newInstance(null)

/**
 * The method looks up a method named "serializer" whose arity equals the number of args, each
 * parameter typed KSerializer, among the methods declared on the companion's own class. A missing
 * method or a result that is not a KSerializer yields null.
 */
fun invokeSerializerOnCompanion(companion: Any, vararg args: KSerializer<*>): KSerializer<*>? {
    try {
        // For each serializer argument, the reflective signature gets one KSerializer parameter.
        val types = if (args.isEmpty()) emptyArray() else Array<Class<*>>(args.size) { KSerializer::class.java }
        val result = companion.javaClass.getDeclaredMethod("serializer", *types).invoke(companion, *args)
        if (result is KSerializer<*>) {
            return result
        }
    } catch (e: NoSuchMethodException) {
    } catch (e: InvocationTargetException) {
        // The exception thrown inside serializer() is rewrapped so that its own message becomes
        // the wrapper's message. A wrapper with no cause is rethrown as is.
        val cause = e.cause ?: throw e
        throw InvocationTargetException(cause, cause.message ?: e.message)
    }
    return null
}

/**
 * Only the night bits of uiMode are compared, so other UI mode flags do not affect the result.
 */
fun isDarkMode(context: Context): Boolean =
    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** Joins the items with ", " and puts " or " before the last one. */
fun joinWithOr(items: Collection<*>): String {
    // For ["A","B","C"] the result is "A, B or C", and two items give "A or B". One item prints
    // alone, and an empty collection gives "".
    val builder = StringBuilder()
    val array = items.toTypedArray()
    for (i in array.indices) {
        if (i != 0) {
            if (i < array.size - 1) {
                builder.append(", ")
            } else if (i == array.size - 1) {
                builder.append(" or ")
            }
        }
        builder.append(array[i].toString())
    }
    return builder.toString()
}

fun buildDeepLink(deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit): NavDeepLink {
    val builder = NavDeepLinkDslBuilder()
    // The builder lambda runs first, so the three fields read below reflect what it set.
    builder.deepLinkBuilder()
    val uriPattern = builder.uriPattern
    val action = builder.action
    val mimeType = builder.mimeType
    // check throws IllegalStateException when the lambda set none of uri, action or mimeType.
    check(!(uriPattern == null && action == null && mimeType == null)) { "The NavDeepLink must have an uri, action, and/or mimeType." }
    return NavDeepLink(uriPattern, action, mimeType)
}

/**
 * This relies on the internal newVector, reached through the file-level suppression. The unchecked
 * cast assumes that newVector returns the receiver's concrete vector type.
 */
@Suppress("UNCHECKED_CAST")
fun <T : AnimationVector> T.newVectorInstance(): T = newVector() as T

@Suppress("UNCHECKED_CAST")
fun KClass<Any>.parametrizedSerializerOrNull(
    serializers: ArrayList<KSerializer<Any?>>,
    elementClassifierIfArray: () -> KClass<*>?
): KSerializer<*>? {
    // Known collection, map, pair and triple classes get their built-in serializers. Type-argument
    // serializers are taken by position, so the list must hold at least as many entries as that
    // type has arguments.
    var serializer: KSerializer<*>? = when (this) {
        Collection::class, List::class, MutableList::class, ArrayList::class -> ArrayListSerializer(serializers[0])
        HashSet::class -> HashSetSerializer(serializers[0])
        Set::class, MutableSet::class, LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
        HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
        Map::class, MutableMap::class, LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
        Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
        Pair::class -> PairSerializer(serializers[0], serializers[1])
        Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
        else -> if (java.isArray) {
            ArraySerializer(elementClassifierIfArray() as KClass<Any>, serializers[0])
        } else {
            null
        }
    }
    if (serializer == null) {
        // Any class not matched above falls back to the reflective search over enums, companions,
        // objects and generated serializers.
        serializer = java.constructSerializerForTypeArgs(*serializers.toTypedArray())
    }
    return serializer
}

/** Parses a whole-number ISO component, saturating when it has too many digits for a [Long]. */
fun parseLongComponent(value: String): Long {
    val length = value.length
    var startIndex = 0
    // A leading sign is skipped before the digit count. Only the later toLong call interprets it.
    if (length > 0 && value[0] in "+-") startIndex++
    if (length - startIndex > 16 && (startIndex..value.lastIndex).all { value[it] in '0'..'9' }) {
        return if (value[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
    }
    // A leading '+' is removed before toLong. Any non-digit content, such as a fraction, makes
    // toLong throw NumberFormatException.
    return (if (value.startsWith("+")) value.drop(1) else value).toLong()
}

/**
 * For name "settings" the file is "settings.preferences_pb" under the DataStore file location of
 * this context.
 */
fun Context.preferencesDataStoreFile(name: String): File = this.dataStoreFile("$name.preferences_pb")

/**
 * The zeros must reach the end of the string and follow a '.' or ',' directly. So "12.000" becomes
 * "12", while "12.50" is unchanged.
 */
fun String.removeTrailingZeroDecimals(): String = replace(Regex("[,.]0+$"), "")

/**
 * A failed lookup becomes a SerializationException naming the class that has no registered
 * serializer.
 */
fun SerializersModule.serializerForJavaType(type: Type): KSerializer<Any> =
    serializerByJavaTypeImpl(type, true)
        ?: throw SerializationException(type.prettyClass().kotlin.notRegisteredMessage())

fun SerializersModule.serializerForKType(type: KType): KSerializer<Any?> =
    serializerByKTypeImpl(type, true)
        ?: throw SerializationException(type.kclass().notRegisteredMessage())

/**
 * The reflective construction is tried before the built-in serializer table.
 */
fun KClass<*>.lookupSerializerOrNull(): KSerializer<*>? =
    java.constructSerializerForTypeArgs() ?: BUILTIN_SERIALIZERS[this]

fun SerializersModule.serializersForTypeArguments(
    typeArguments: List<KType>,
    failOnMissingTypeArgSerializer: Boolean
): List<KSerializer<Any?>>? {
    if (!failOnMissingTypeArgSerializer) {
        // The return inside the lambda leaves the whole function, so one missing serializer makes
        // the result null instead of a partial list.
        return typeArguments.map { serializerOrNull(it) ?: return null }
    }
    // In strict mode the first missing serializer throws SerializationException.
    return typeArguments.map { serializerForKType(it) }
}

fun ByteBuffer.sliceSafe(offset: Int, length: Int): ByteBuffer {
    // Position and limit change only on the duplicate, so the receiver's own position and limit
    // stay as they were. The slice shares content with the receiver. offset must be within the
    // current limit and offset + length within capacity, or the setters throw
    // IllegalArgumentException.
    val duplicate = duplicate()
    duplicate.position(offset)
    duplicate.limit(offset + length)
    return duplicate.slice()
}

fun rectFromOffsetAndSize(
    offset: Offset,
    size: Size
): Rect {
    // For an offset of (10, 20) and a size of 30×40, the result is Rect(10, 20, 40, 60).
    return Rect(
        left = offset.x,
        top = offset.y,
        right = offset.x + size.width,
        bottom = offset.y + size.height
    )
}

fun IntRange.untilStepFtw(step: Int): IntProgression {
    // A zero or negative step is rejected here, so the sign of the result's step comes only from
    // the receiver's step.
    if (step <= 0) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    // The new progression keeps the range's endpoints and direction but uses the given step size.
    // For example, (1..10) with step 3 gives 1, 4, 7, 10.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

fun URLBuilder.copyUrlInto(url: Url) {
    protocol = url.protocol
    host = url.host
    // specifiedPort is copied, not the effective port, so a URL without an explicit port leaves
    // the builder's port unspecified.
    port = url.specifiedPort
    encodedPath = url.encodedPath
    user = url.user
    password = url.password
    // Parameters are appended, so any parameters already in the builder stay in place alongside
    // the copied ones.
    parameters.appendAll(url.parameters)
    parameters.urlEncodingOption = url.parameters.urlEncodingOption
    fragment = url.fragment
    trailingQuery = url.trailingQuery
}

@Composable
fun animateBorderStrokeAsState(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: TextFieldColors,
    focusedBorderThickness: Dp,
    unfocusedBorderThickness: Dp
): State<BorderStroke> {
    // Focus is collected as Compose state, so a change in focus recomposes this function and picks
    // a new target thickness.
    val focused by interactionSource.collectIsFocusedAsState()
    // indicatorColor is an internal TextFieldColors function, reached through the file-level
    // suppression.
    val indicatorColor = colors.indicatorColor(enabled, isError, interactionSource)
    val targetThickness = if (focused) focusedBorderThickness else unfocusedBorderThickness
    // An enabled field animates toward the focused or unfocused thickness over 150 ms. A disabled
    // field shows the unfocused thickness at once, without animation.
    val animatedThickness = if (enabled) {
        animateDpAsState(targetThickness, tween(durationMillis = 150))
    } else {
        rememberUpdatedState(unfocusedBorderThickness)
    }
    // Each recomposition builds a new BorderStroke from the current animated thickness and color.
    // rememberUpdatedState hands it out through a stable State.
    return rememberUpdatedState(BorderStroke(animatedThickness.value, SolidColor(indicatorColor.value)))
}

/**
 * The bytes are in big-endian order: 0x01020304 becomes [1, 2, 3, 4]. The first byte needs no mask
 * because toByte keeps only the low 8 bits.
 */
fun Int.intToBytes(): ByteArray = byteArrayOf(
    (this ushr 24).toByte(),
    (this ushr 16 and 0xFF).toByte(),
    (this ushr 8 and 0xFF).toByte(),
    (this and 0xFF).toByte()
)

/** Parses an ISO-8601 duration string such as "PT1H30M". */
fun durationFromParsedIso(value: String): Duration {
    val length = value.length
    // Empty input, a bare sign, a missing 'P', or nothing after 'P' each throw
    // IllegalArgumentException before any component is read.
    if (length == 0) throw IllegalArgumentException("The string is empty")
    val firstChar = value[0]
    val signLength = if (firstChar == '+' || firstChar == '-') 1 else 0
    val isNegative = signLength > 0 && value.startsWith('-')
    if (length <= signLength) throw IllegalArgumentException("No components")
    if (value[signLength] != 'P') throw IllegalArgumentException()
    var index = signLength + 1
    if (index == length) throw IllegalArgumentException()
    var prevUnit: DurationUnit? = null
    var result = Duration.ZERO
    var isTimeComponent = false
    // Each pass reads either a 'T' separator or one number followed by its unit letter. For
    // "PT1H30M": 'T' switches to time units, "1" with 'H' adds one hour, then "30" with 'M' adds
    // thirty minutes.
    while (index < length) {
        if (value[index] == 'T') {
            // A second 'T', or a 'T' at the very end, is rejected.
            if (isTimeComponent || ++index == length) throw IllegalArgumentException()
            isTimeComponent = true
            continue
        }
        var endIndex = index
        while (endIndex < value.length) {
            val ch = value[endIndex]
            // Signs and dots are kept inside a component, so "-5", "+5" and "1.5" are each read as
            // one number token.
            if (!(ch in '0'..'9' || ch in "+-.")) break
            endIndex++
        }
        val component = value.substring(index, endIndex)
        if (component.isEmpty()) throw IllegalArgumentException()
        index += component.length
        // A number at the very end of the string has no character left for its unit letter.
        if (index < 0 || index > value.lastIndex) {
            throw IllegalArgumentException("Missing unit for value $component")
        }
        val unitChar = value[index]
        index++
        val unit = if (!isTimeComponent) {
            if (unitChar != 'D') {
                throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
            }
            DurationUnit.DAYS
        } else when (unitChar) {
            'H' -> DurationUnit.HOURS
            'M' -> DurationUnit.MINUTES
            'S' -> DurationUnit.SECONDS
            else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
        }
        // DurationUnit is ordered from nanoseconds up to days, so units must strictly decrease.
        // "PT1M2H" and a repeated unit both throw here.
        if (prevUnit != null && prevUnit <= unit) {
            throw IllegalArgumentException("Unexpected order of duration components")
        }
        val dotIndex = component.indexOf('.')
        // A fraction is split off only for seconds, and only when digits come before the dot.
        // "PT1.5S" adds 1 second plus 0.5 seconds, while ".5S" or "PT1.5H" reach
        // parseLongComponent and make toLong throw.
        if (unit == DurationUnit.SECONDS && dotIndex > 0) {
            val wholePart = component.substring(0, dotIndex)
            result += durationOfLong(parseLongComponent(wholePart), unit)
            result += durationFromDouble(component.substring(dotIndex).toDouble(), unit)
        } else {
            result += durationOfLong(parseLongComponent(component), unit)
        }
        prevUnit = unit
    }
    // A leading '-' negates the total once, after every component has been added.
    return if (isNegative) -result else result
}

/**
 * The String is cast to java.lang.String so that its getChars can copy the range [startIndex,
 * endIndex) straight into destination from destinationOffset. Bad indices throw
 * IndexOutOfBoundsException.
 */
fun String.copyCharsInto(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    (this as java.lang.String).getChars(startIndex, endIndex, destination, destinationOffset)
}

/**
 * This returns null when the header has no charset parameter. It also returns null for a name that
 * is malformed or unsupported, since both of those exceptions are IllegalArgumentException
 * subclasses.
 */
fun HeaderValueWithParameters.charsetOf(): Charset? =
    parameter("charset")?.let { value ->
        try {
            Charset.forName(value)
        } catch (cause: IllegalArgumentException) {
            null
        }
    }

/**
 * A null string and an unparseable string such as "abc" both give 0.0.
 */
fun String?.parseDoubleOrZero(): Double =
    this?.toDoubleOrNull() ?: 0.0

fun requireNonNegative(int: Int, lazyMessage: String) {
    // lazyMessage is a plain string placed at the front of the message. For example, ("size", -3)
    // gives "size cannot be negative but was: -3".
    require(int >= 0) { "$lazyMessage cannot be negative but was: $int" }
}

fun durationFromDouble(value: Double, unit: DurationUnit): Duration {
    // Value represented in nanos
    val valueDoubleNanos = convertDurationUnit(value, unit, DurationUnit.NANOSECONDS)
    // NaN is rejected. An infinite value rounds to a Long extreme, fails the nanosecond range
    // check, and ends up saturated in milliseconds.
    if (valueDoubleNanos.isNaN()) throw IllegalArgumentException("Duration value cannot be NaN.")
    val valueNanos = valueDoubleNanos.roundToLong()
    // Values within the nanosecond limit are stored as nanoseconds (even raw value). Larger values
    // are converted to milliseconds instead, which lose sub-millisecond precision.
    return if (valueNanos in -4611686018426999999L..4611686018426999999L)
        valueNanos.toRawDuration()
    else
        convertDurationUnit(value, unit, DurationUnit.MILLISECONDS).roundToLong().durationFromMillis()
}

fun checkAppOpPermission(context: Context, permission: String): Int {
    val pid: Int = Process.myPid()
    val uid: Int = Process.myUid()
    var packageName: String? = context.packageName
    // A denied runtime permission short-circuits before any app-op check.
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
    }
    // When Api23Impl.d returns null for this permission, no app-op check runs and the permission
    // counts as granted.
    val op = Api23Impl.d(permission) ?: return PackageManager.PERMISSION_GRANTED
    if (packageName == null) {
        // The caller has not provided their package name, so guess it from the UID.
        val packages = context.packageManager.getPackagesForUid(uid)
        // Without a package name and with no packages for the UID, the result is denied.
        if (packages == null || packages.isEmpty()) {
            return PackageManager.PERMISSION_DENIED
        }
        // Arbitrarily choose the first package name in the UID
        packageName = packages[0]
    }
    val proxyUid = Process.myUid()
    val proxyPackageName = context.packageName
    // Which app-op check runs depends on whether the checked uid and package match this process's
    // own uid and package.
    val identityMatch = proxyUid == uid && proxyPackageName == packageName
    val mode = if (!identityMatch) {
        Api23Impl.c(Api23Impl.a(context, AppOpsManager::class.java), op, packageName)
    } else if (Build.VERSION.SDK_INT >= 29) {
        val appOpsForPackage = Api29Impl.c(context)
        var startedOpResult = Api29Impl.a(
            appOpsForPackage,
            op, Binder.getCallingUid(),
            packageName
        )
        // The second Api29Impl.a check runs only when the first returns MODE_ALLOWED, so both must
        // allow the op.
        if (startedOpResult == AppOpsManager.MODE_ALLOWED) {
            startedOpResult = Api29Impl.a(
                appOpsForPackage,
                op, uid,
                Api29Impl.b(context)
            )
        }
        startedOpResult
    } else {
        Api23Impl.c(
            Api23Impl.a(context, AppOpsManager::class.java), op,
            packageName
        )
    }
    // Any mode other than MODE_ALLOWED is reported as PERMISSION_DENIED_APP_OP. This is separate
    // from the plain PERMISSION_DENIED returned above.
    if (mode != AppOpsManager.MODE_ALLOWED) {
        return PermissionChecker.PERMISSION_DENIED_APP_OP
    }
    return PackageManager.PERMISSION_GRANTED
}

fun Int.durationOfInt(unit: DurationUnit): Duration =
    if (unit <= DurationUnit.SECONDS) convertDurationUnitOverflow(this.toLong(), unit, DurationUnit.NANOSECONDS).toRawDuration()
    else durationOfLong(this.toLong(), unit)

fun Double.coerceInDouble(minimumValue: Double, maximumValue: Double): Double {
    // An inverted range throws. Equal bounds pin every value to that bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun durationOfLong(value: Long, unit: DurationUnit): Duration {
    // Convert the nanosecond limit to the unit to eliminate the possibility of overflows
    val maxNs = convertDurationUnitOverflow(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    // One day is within the limit, so it is stored as 86,400,000,000,000 nanoseconds.
    return if (value in -maxNs..maxNs) {
        convertDurationUnitOverflow(value, unit, DurationUnit.NANOSECONDS).toRawDuration()
    } else {
        // Values beyond the nanosecond limit are converted to milliseconds, clamped, and stored
        // with the odd raw value that marks a millisecond count.
        DurationUnit.MILLISECONDS.timeUnit.convert(value, unit.timeUnit)
            .coerceInLong(-4611686018427387903L, 4611686018427387903L).toOddRawDuration()
    }
}

fun Float.coerceInFloat(minimumValue: Float, maximumValue: Float): Float {
    // This follows the same empty-range rule as the Double overload: an inverted range throws.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Unlike truncateWithEllipsis, this cuts without a marker and without trimming, and it turns null
 * into the string "null".
 */
fun truncateTo(maxLength: Int, text: String?): String = text?.let {
    if (it.length > maxLength) {
        it.substring(startIndex = 0, endIndex = maxLength)
    } else {
        it
    }
} ?: "null"

fun Int.coerceInInt(minimumValue: Int, maximumValue: Int): Int {
    // An inverted range throws before the value is compared.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * The list of allowed methods is joined by joinWithOr, for example "must be A128GCM or A256GCM".
 */
fun unsupportedEncryptionMessage(enc: EncryptionMethod, algs: Collection<EncryptionMethod>): String =
    "Unsupported JWE encryption method $enc, must be ${joinWithOr(algs)}"

fun Long.coerceInLong(minimumValue: Long, maximumValue: Long): Long {
    // An inverted range throws, so callers such as durationOfLong must pass ordered bounds.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun unsupportedAlgorithmMessage(alg: JWEAlgorithm, algs: Set<JWEAlgorithm>): String =
    "Unsupported JWE algorithm $alg, must be ${joinWithOr(algs)}"

fun <T : Comparable<T>> T.coerceInRange(range: ClosedFloatingPointRange<T>): T {
    // The comparisons use the range's own lessThanOrEquals. A value is replaced by start only when
    // it is strictly below start, and by endInclusive only when it is strictly above it.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return when {
        range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
        range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
        else -> this
    }
}

fun unsupportedSignatureMessage(alg: JWSAlgorithm, algs: Set<JWSAlgorithm>): String =
    "Unsupported JWS algorithm $alg, must be ${joinWithOr(algs)}"

fun Int.coerceInInteger(minimumValue: Int?, maximumValue: Int?): Int {
    // The bounds are checked against each other only when both are present. With one bound null,
    // only the other bound applies.
    if (minimumValue != null && maximumValue != null) {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (this < minimumValue) return minimumValue
        if (this > maximumValue) return maximumValue
    } else {
        if (minimumValue != null && this < minimumValue) return minimumValue
        if (maximumValue != null && this > maximumValue) return maximumValue
    }
    return this
}

fun Int.intRangeUntil(other: Int): IntRange {
    // other - 1 would overflow when other is Int.MIN_VALUE, so that case returns an empty range.
    // For example, 3.intRangeUntil(5) is 3..4.
    return if (other <= Int.MIN_VALUE) IntRange.EMPTY else this..other - 1
}

/**
 * The Nothing return type lets a caller use this call as an expression that never completes.
 */
fun throwEofOnWrite(minSize: Int, actualSize: Int): Nothing {
    throw EOFException("Unable to discard $minSize bytes: only $actualSize available for writing")
}

/** Returns the part of [uri] after its scheme and host. */
fun toWebViewPath(uri: Uri): String {
    logcat("ExampleLinkParser", LogPriorityMapper.toPriority(LogLevel.INFO)) { "Passing to WebView: $uri" }
    return uri.toString().removePrefix(uri.scheme + "://" + uri.host)
}

/** Compares dot-separated numeric versions; missing parts count as zero. */
fun compareVersions(version: String, other: String): Int {
    // dropLastWhile removes empty pieces after a trailing dot, so "1.2." splits like "1.2".
    val parts = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
    val otherParts = other.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
    var i = 0
    // Parts are compared as integers, so "1.10" is greater than "1.9". Extra trailing zeros are
    // ignored, so "1.2" equals "1.2.0". A part that is not a number throws NumberFormatException.
    while (i < parts.size || i < otherParts.size) {
        if (i < parts.size && i < otherParts.size) {
            if (parts[i].toInt() < otherParts[i].toInt()) {
                return -1
            }
            if (parts[i].toInt() > otherParts[i].toInt()) {
                return 1
            }
        } else if (i < parts.size) {
            if (parts[i].toInt() != 0) {
                return 1
            }
        } else if (i < otherParts.size && otherParts[i].toInt() != 0) {
            return -1
        }
        i++
    }
    return 0
}

/**
 * The block starts in the caller's thread without dispatch, under newContext. Its result, or the
 * suspension marker, is returned straight to suspendCoroutineUninterceptedOrReturn.
 */
suspend fun <T, V> withContextUndispatched(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any?,
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldValue = updateThreadContext(newContext, countOrElement)
    // The finally block restores the previous thread context. It runs whether the block returns,
    // throws, or suspends at its first suspension point.
    try {
        block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(uCont, newContext))
    } finally {
        restoreThreadContext(newContext, oldValue)
    }
}

@Suppress("UNCHECKED_CAST")
fun Class<*>.constructSerializerForTypeArgs(vararg args: KSerializer<*>): KSerializer<*>? {
    // This tries a fixed series of lookups and returns the first serializer it finds. An enum with
    // neither annotation gets a plain EnumSerializer built from its canonical name and constants.
    if (isEnum && getAnnotation(Serializable::class.java) == null && getAnnotation(Polymorphic::class.java) == null) {
        return EnumSerializer(canonicalName, enumConstants as Array<out Enum<*>>)
    }
    if (isInterface) {
        val annotation = getAnnotation(Serializable::class.java)
        // An interface gets a PolymorphicSerializer unless it is annotated @Serializable with a
        // custom serializer. In that case lookup goes on to the companion.
        val polymorphicSerializer = if (annotation != null && annotation.with != PolymorphicSerializer::class) {
            null
        } else {
            PolymorphicSerializer((this as Class<Any>).kotlin)
        }
        if (polymorphicSerializer != null) return polymorphicSerializer
    }
    // Serializer defined on the default companion object
    val companion = try {
        // Any failure to read a static Companion field, including its absence, is treated as
        // having no companion.
        getDeclaredField("Companion").apply { isAccessible = true }.get(null)
    } catch (e: Throwable) {
        null
    }
    val companionSerializer = if (companion == null) null else invokeSerializerOnCompanion(companion, *args)
    if (companionSerializer != null) return companionSerializer
    // Serializer of an object declaration
    val instanceField = declaredFields.singleOrNull {
        it.name == "INSTANCE" && it.type == this && Modifier.isStatic(it.modifiers)
    }
    val objectSerializer = if (instanceField != null) {
        val instance = instanceField.get(null)
        val method = methods.singleOrNull {
            it.name == "serializer" && it.parameterTypes.isEmpty() && it.returnType == KSerializer::class.java
        }
        method?.invoke(instance) as? KSerializer<*>
    } else {
        null
    }
    if (objectSerializer != null) return objectSerializer
    // Serializer defined on a named companion object
    val namedCompanionClass = declaredClasses.firstOrNull { it.getAnnotation(NamedCompanion::class.java) != null }
    val namedCompanion = if (namedCompanionClass != null) {
        try {
            getDeclaredField(namedCompanionClass.simpleName).apply { isAccessible = true }.get(null)
        } catch (e: Throwable) {
            null
        }
    } else {
        null
    }
    // If the named companion yields nothing, the nested generated "$serializer" class's INSTANCE
    // is tried next.
    val namedSerializer = namedCompanion?.let { invokeSerializerOnCompanion(it, *args) } ?: try {
        val serializerClass = declaredClasses.singleOrNull { it.simpleName == "\$serializer" }
        serializerClass?.getField("INSTANCE")?.get(null) as? KSerializer<*>
    } catch (e: NoSuchFieldException) {
        null
    }
    if (namedSerializer != null) return namedSerializer
    // As a last resort, a class marked @Polymorphic or @Serializable(with =
    // PolymorphicSerializer::class) gets a PolymorphicSerializer. Anything else gives null.
    val isPolymorphic = getAnnotation(Polymorphic::class.java) != null ||
        getAnnotation(Serializable::class.java)?.with == PolymorphicSerializer::class
    return if (isPolymorphic) PolymorphicSerializer((this as Class<Any>).kotlin) else null
}

/**
 * Each primitive class maps to its wrapper class, void maps to Void, and any other class is
 * returned unchanged.
 */
fun boxedType(type: Class<*>): Class<*> {
    if (type == Int::class.javaPrimitiveType) return Int::class.javaObjectType
    if (type == Float::class.javaPrimitiveType) return Float::class.javaObjectType
    if (type == Byte::class.javaPrimitiveType) return Byte::class.javaObjectType
    if (type == Double::class.javaPrimitiveType) return Double::class.javaObjectType
    if (type == Long::class.javaPrimitiveType) return Long::class.javaObjectType
    if (type == Char::class.javaPrimitiveType) return Char::class.javaObjectType
    if (type == Boolean::class.javaPrimitiveType) return Boolean::class.javaObjectType
    if (type == Short::class.javaPrimitiveType) return Short::class.javaObjectType
    return if (type == Void.TYPE) Void::class.java else type
}

fun dpToPx(dp: Float, context: Context?): Int {
    // With no context, the dp value is only truncated to an Int, with no density scaling.
    if (context == null) {
        return dp.toInt()
    }
    // toInt truncates. For example, 1.5 dp at density 2.625 is 3.9375 px, which gives 3.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}

fun Output.writeFromBuffer(src: Buffer, length: Int) {
    var remaining = length
    // Writing starts from a head with room for at least one byte.
    var tail = prepareWriteHead(1, null)
    try {
        while (true) {
            // Each pass copies as much as the current tail can take, then asks for a new head
            // while bytes remain.
            val size = minOf(remaining, tail.writeRemaining)
            a0_2.e0(tail, src, size)
            remaining -= size
            if (remaining <= 0) {
                return
            }
            tail = prepareWriteHead(1, tail)
        }
    } finally {
        // afterHeadWrite runs on the last tail even when copying throws, so the tail is handed
        // back to the Output.
        afterHeadWrite(tail)
    }
}

fun <T : AnimationVector> cloneVectorWithDims(vector: T): T {
    val clonedV = vector.newVectorInstance()
    // Each component is copied into a fresh vector of the same size.
    for (idx in 0 until clonedV.size) {
        clonedV[idx] = vector[idx]
    }
    return clonedV
}

fun Output.writeFromBuffer(src: Buffer) {
    // The whole unread part of src is written.
    writeFromBuffer(src, src.readRemaining)
}

fun ByteBuffer.copyBytesTo(destination: ByteBuffer, offset: Int) {
    // Exactly destination.remaining() bytes are copied, starting at offset in the receiver. The
    // receiver's own position is not changed in either path.
    val size = destination.remaining()
    // A direct array copy is used only when both buffers are array-backed and writable. Afterwards
    // destination's position is advanced by hand, because System.arraycopy does not move it.
    if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
        val dstPosition = destination.position()
        System.arraycopy(
            array(), arrayOffset() + offset, destination.array(),
            destination.arrayOffset() + dstPosition, size
        )
        destination.position(dstPosition + size)
        return
    }
    val source = duplicate()
    // The limit is set before the position, so that an offset beyond the old limit does not make
    // position() throw.
    source.limit(size + offset)
    source.position(offset)
    destination.put(source)
}

/** Maps a zero-based ordinal to its one-based value, defaulting to 1. */
fun valueFromOrdinal(ordinal: Int): Int {
    // Ordinals 0 to 5 map to 1 to 6: ordinal 3 gives 4. Any other ordinal, such as -1 or 6, gives
    // 1.
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (i in 0 until 6) {
        val value = values[i]
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}

fun createReviewClient(context: Context): ReviewClient {
    val applicationContext = context.applicationContext
    // The application context is used when present; otherwise the given context is passed on.
    val appContext = applicationContext ?: context
    return ReviewClient(ReviewConnection(appContext))
}

fun doubleBlock(value: ByteArray): ByteArray {
    // Exactly 16 bytes are required.
    require(value.size == 16) { "value must be a block." }

    val result = ByteArray(16)
    (0 until 16).forEach { i ->
        result[i] = ((value[i].toInt() shl 1) and 0xfe).toByte()
        if (i < 15) {
            result[i] = (result[i].toInt() or ((value[i + 1].toInt() shr 7) and 0x1)).toByte()
        }
    }
    // The signed shift of value[0] gives all ones when its top bit is set and 0 otherwise, so the
    // constant is XORed in only for a block whose top bit was 1. For example, 0x80 followed by
    // zeros gives zeros ending in 0x87.
    result[15] = (result[15].toInt() xor ((value[0].toInt() shr 7) and 0x87)).toByte()
    return result
}

fun throwEofOnRead(minSize: Int, actualSize: Int): Nothing {
    // This mirrors throwEofOnWrite, with the message naming reading instead of writing.
    throw EOFException("Unable to discard $minSize bytes: only $actualSize available for reading")
}

/** Wraps a millisecond count in the odd raw value representation of a [Duration]. */
fun Long.toOddRawDuration(): Duration = Duration((this shl 1) + 1)

fun Long.durationFromMillis(): Duration {
    // Within ±4611686018426 ms, multiplying by 1,000,000 stays inside the nanosecond limit, so the
    // value is stored as nanoseconds. For example, 5 ms becomes 5,000,000 ns.
    return if (this in -4611686018426L..4611686018426L) {
        (this * 1000000).toRawDuration()
    } else {
        // Larger counts are clamped and kept as milliseconds, using the odd raw value.
        coerceInLong(-4611686018427387903L, 4611686018427387903L).toOddRawDuration()
    }
}

/**
 * SharedUtils itself declares no fields. It implements DNS lookup, Lottie point parsing and two
 * supplier interfaces on one type.
 */
open class SharedUtils : Dns, ResultSupplier, FlagValueSupplier, ValueParser<PointF> {

    /**
     * Failures other than the NullPointerException, such as UnknownHostException from
     * getAllByName, pass through unchanged.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            // A NullPointerException from the system resolver is turned into UnknownHostException,
            // with the original kept as the cause. Callers then see the same exception type as for
            // an unresolvable host.
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
    }

    override fun parse(reader: JsonReader, scale: Float): PointF {
        val token = reader.peek()
        return when (token) {
            // Arrays and objects are both passed to JsonUtils.jsonToPoint, which handles either
            // form.
            JsonReader.Token.BEGIN_ARRAY -> JsonUtils.jsonToPoint(reader, scale)
            JsonReader.Token.BEGIN_OBJECT -> JsonUtils.jsonToPoint(reader, scale)
            // A bare number token means the reader is already inside a container. Two consecutive
            // numbers become x and y, each multiplied by scale. For [1, 2, 3] at scale 2, the
            // point is (2, 4), and 3 is skipped.
            JsonReader.Token.NUMBER -> {
                val x = reader.nextDouble().toFloat() * scale
                val y = reader.nextDouble().toFloat() * scale
                val point = PointF(x, y)
                // Extra values up to the end of the container are skipped, but the container
                // itself is not closed; the caller must end it.
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                point
            }
            else ->
                throw IllegalArgumentException("Cannot convert json to point. Next token is $token")
        }
    }

    override fun run(): Any? = android.support.v4.media.session.a_2.g().f

    override fun get(): Any? = (wc_2.c.b.x() as xc_2).x()

    companion object {
        // @JvmField exposes the two instances as static fields to Java. They are separate objects
        // of the same type.
        @JvmField
        val DEFAULT = SharedUtils()

        @JvmField
        val SECONDARY = SharedUtils()
    }
}
