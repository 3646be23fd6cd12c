/*
 * Gathers unrelated helpers in one singleton. They cover Compose screens and composition-local
 * readers, a structural hash for type descriptors, URL user-info and host formatting, HMAC
 * computation and scale-factor math. They also include a header sniffer that peeks at the
 * top-level boxes of a media input and checks their brands against KNOWN_BOX_TYPES. Most members
 * are stateless and take everything through their parameters. The shared state is the mutable
 * sharedInstance field and the constant attribute and brand arrays.
 */
package app.media

import analytics.tasks.ConfigConstants
import analytics.tasks.ValueSupplier
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.platform.testTag
import app.appearance.AppTheme
import app.infosheet.ui.InfoSheetLocals
import app.search.BackPressHandler
import app.search.EntryListContent
import app.search.TypographyBackAction
import app.search.TypographyComparator
import app.theme.SliderColors
import app.typography.AppTypography
import appcore.AppRegistry
import appservices.AppService
import bytes.ParsableBuffer
import catalog.BrowserScreenMetadata
import catalog.BrowserTypography
import com.google.android.gms.internal.measurement.eb_2
import com.google.android.gms.internal.measurement.fb_2
import com.nimbusds.jose.JOSEException
import descriptors.TypeDescriptor
import drawing.ColorConstants
import drawing.Shape
import extractor.MediaInput
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.max
import kotlin.math.min
import lists.VerticalList
import navigation.ScreenNavigator
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.ResourceString
import plans.Plan
import textsearch.matchesSearchQuery
import toggles.ToggleState
import weburl.UrlParts
import weburl.WebAddress
import weburl.encodeUrlComponent

object MediaUtils : ValueSupplier {
    /**
     * Mutable static slot that starts as null; nothing in this object assigns it, so callers must
     * handle null.
     */
    @JvmField
    var sharedInstance: ThreadMonitor? = null

    @JvmStatic
    fun appService(): AppService {
        val serviceClass = AppService::class.java
        // The registry lookup runs while holding the monitor of the AppService class object; the
        // inner lock on the same monitor is reentrant and so does not block.
        val service = synchronized(serviceClass) {
            val registry = AppRegistry.getInstance()
            synchronized(serviceClass) { registry.get(serviceClass) }
        }
        return service
    }

    @Composable
    @JvmStatic
    fun TypographyInAGroupScreen(
        groupedTypographyMap: Map<String, List<BrowserTypography>>,
        showkaseBrowserScreenMetadata: MutableState<BrowserScreenMetadata>,
        navController: ScreenNavigator,
    ) {
        // When the current group has no entry in the map, the screen returns without drawing a
        // list or installing the back handler.
        val groupTypography = groupedTypographyMap[showkaseBrowserScreenMetadata.value.currentGroup] ?: return
        // Sorting happens before filtering, so the filtered result keeps the comparator's order.
        var filteredList = groupTypography.sortedWith(TypographyComparator())
        val metadata = showkaseBrowserScreenMetadata.value
        val searchQuery = metadata.searchQuery
        // Only narrow the list while a non-blank search is active
        if (metadata.isSearchActive && !searchQuery.isNullOrBlank()) {
            filteredList = filteredList.filter { matchesSearchQuery(searchQuery, it.typographyName) }
        }
        VerticalList(
            modifier = SizeKt.d(BackgroundKt.c(Modifier, ColorConstants.background)).testTag("TypographyInAGroupList"),
            content = EntryListContent(filteredList),
        )
        // The back action gets the whole grouped map, not the filtered list, so it can act on
        // every group.
        BackPressHandler(TypographyBackAction(showkaseBrowserScreenMetadata, navController, groupedTypographyMap))
    }

    @JvmStatic
    fun TypeDescriptor.typeHashCode(typeParams: Array<TypeDescriptor>): Int {
        // Starts from the descriptor's own name, then mixes in the type parameters by content, so
        // two equal parameter arrays give the same hash.
        val hashCode = 31 * this.name.hashCode() + typeParams.contentHashCode()

        var remaining = elementCount
        var namesHash = 1
        // Visits elements in index order 0 to elementCount-1, because the index is elementCount -
        // remaining; a null name adds 0.
        while (remaining > 0) {
            val inner = elementAt(elementCount - remaining).name
            namesHash = namesHash * 31 + (inner?.hashCode() ?: 0)
            remaining--
        }

        remaining = elementCount
        var kindsHash = 1
        // A second pass over the same elements hashes their kinds, so descriptors with equal names
        // but different kinds hash apart.
        while (remaining > 0) {
            val inner = elementAt(elementCount - remaining).kind
            kindsHash = kindsHash * 31 + (inner?.hashCode() ?: 0)
            remaining--
        }

        // With elementCount 0 both loops are skipped, namesHash and kindsHash stay 1, and the
        // result is (hashCode*31+1)*31+1.
        return (hashCode * 31 + namesHash) * 31 + kindsHash
    }

    // Function to add value to list or directly
    @JvmStatic
    fun addToListOrSingle(list: Any?, value: Any?): Any? {
        // Null means nothing has been collected yet, so the value is returned on its own; an
        // existing ArrayList is appended to in place and returned as the same object; any other
        // single value becomes a new two-element list.
        return when (list) {
            null -> value
            is ArrayList<*> -> {
                @Suppress("UNCHECKED_CAST")
                val castList = list as ArrayList<Any?>
                castList.add(value)
                castList
            }
            else -> ArrayList<Any?>(4).apply {
                add(list)
                add(value)
            }
        }
    }

    @JvmStatic
    fun Modifier.clipToDefaultShape(): Modifier =
        GraphicsLayerModifierKt.c(this, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975)

    @JvmStatic
    fun Modifier.clipToShape(shape: Shape): Modifier =
        GraphicsLayerModifierKt.c(this, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927)

    @JvmStatic
    suspend fun copyChannelSuspend(
        src: io.ktor.utils.io.k_2,
        dst: io.ktor.utils.io.k_2,
    ): Long {
        // Passing the same channel as both source and destination fails here with
        // IllegalArgumentException.
        require(src !== dst) { "Failed requirement." }
        // Copying is not available here: every call past the check fails.
        throw NullPointerException()
    }

    @Composable
    @JvmStatic
    fun currentLocalColors(): SliderColors {
        // These readers take the current values from InfoSheetLocals, so they only work inside a
        // composition, and they recompose when the provided value changes.
        return InfoSheetLocals.colors.current
    }

    @Composable
    @JvmStatic
    fun currentLocalFlag(): Boolean {
        return InfoSheetLocals.flag.current
    }

    @Composable
    @JvmStatic
    fun currentLocalStyle(): AppTypography {
        return InfoSheetLocals.typography.current
    }

    @Composable
    @JvmStatic
    fun currentLocalTheme(): AppTheme {
        return InfoSheetLocals.theme.current
    }

    @JvmStatic
    @Throws(JOSEException::class)
    fun computeHmac(key: SecretKeySpec, message: ByteArray, provider: Provider?): ByteArray {
        val mac: Mac
        try {
            // A null provider falls back to the default provider lookup for the key's algorithm
            // name.
            mac = if (provider != null) {
                Mac.getInstance(key.algorithm, provider)
            } else {
                Mac.getInstance(key.algorithm)
            }
            // Algorithm lookup and key initialisation are wrapped so that callers only see
            // JOSEException, with the original exception kept as the cause.
            mac.init(key)
        } catch (e: NoSuchAlgorithmException) {
            throw JOSEException("Unsupported HMAC algorithm: ${e.message}", e)
        } catch (e: InvalidKeyException) {
            throw JOSEException("Invalid HMAC key: ${e.message}", e)
        }

        // A fresh Mac is built on every call, so no state carries over between messages.
        mac.update(message)
        return mac.doFinal()
    }

    // Appends "username[:password]@" to the string builder
    @JvmStatic
    fun appendSegment(builder: StringBuilder, username: String?, password: String?) {
        // Without a username nothing is written, and a password given on its own is dropped as
        // well.
        if (username == null) {
            return
        }
        builder.append(encodeUrlComponent(username, false))
        // With username "u" and password "p" this writes the encoded "u", a colon, the encoded "p"
        // and then "@"; with no password it writes only the encoded "u" followed by "@".
        if (password != null) builder
            .append(':')
            .append(encodeUrlComponent(password, false))
        builder.append("@")
    }

    @JvmStatic
    fun hasSupportedMediaBox(
        input: MediaInput,
        expectedHeaderSegment: Boolean,
        acceptHeic: Boolean,
    ): Boolean {
        val inputLength = input.length
        // The scan limit is the input length when that is known and at most 4096 bytes, otherwise
        // 4096; with a length of 1000 only 1000 bytes are searched.
        var bytesToSearch = if (inputLength != -1L && inputLength <= 4096L) inputLength.toInt() else 4096
        var bytesSearched = 0
        val buffer = ParsableBuffer(64)
        var foundGoodFileType = false
        var foundHeaderSegment = false

        while (bytesSearched < bytesToSearch) {
            buffer.reset(8)
            // Peeking leaves the read position alone; when a full 8-byte header cannot be peeked,
            // the loop stops and the flags gathered so far decide the result.
            if (!input.peekFullyOrEnd(0, 8, true, buffer.data)) break
            var atomSize = buffer.readUnsignedInt()
            val atomType = buffer.readInt()
            val atomHeaderBytesRead: Int
            if (atomSize == 1L) {
                // A size of 1 means a 64-bit size follows the type
                input.peekFully(buffer.data, 8, 8)
                atomHeaderBytesRead = 16
                buffer.setLimit(16)
                atomSize = buffer.readUnsignedLong()
            } else {
                if (atomSize == 0L) {
                    // A size of 0 means the box runs to the end of the input
                    val inputLength1 = input.length
                    // The peek position is already past the 8 header bytes, so adding 8 makes the
                    // size count the header as well; when the length is unknown the size stays 0
                    // and the check below rejects it.
                    if (inputLength1 != -1L) atomSize = inputLength1 - input.peekPosition() + 8
                }
                atomHeaderBytesRead = 8
            }

            // A declared size smaller than its own header cannot be valid, so the input is
            // rejected at once.
            if (atomSize < atomHeaderBytesRead) return false

            bytesSearched += atomHeaderBytesRead
            // For this box type the scan goes into its payload: the limit grows by the box size,
            // capped at the input length, and the payload is not skipped, so the next pass reads
            // the first child header.
            if (atomType == 1836019574) {
                bytesToSearch += atomSize.toInt()
                if (inputLength != -1L && bytesToSearch > inputLength) bytesToSearch = inputLength.toInt()
                continue
            } else if (atomType == 1836019558 || atomType == 1836475768) {
                foundHeaderSegment = true
                break
            }

            // A box that reaches past the search limit ends the scan without reading its payload.
            if (bytesSearched + atomSize - atomHeaderBytesRead >= bytesToSearch) break
            val atomDataSize = (atomSize - atomHeaderBytesRead).toInt()
            bytesSearched += atomDataSize
            if (atomType == 1718909296) {
                // The payload needs at least the major brand and the minor version (8 bytes),
                // otherwise the input is rejected.
                if (atomDataSize < 8) return false
                buffer.reset(atomDataSize)
                input.peekFully(buffer.data, 0, atomDataSize)
                // A 16-byte payload gives 4 words: the major brand, the minor version, and two
                // compatible brands; trailing bytes that do not fill a word are ignored.
                val numCompatibleBrands = atomDataSize / 4
                for (i in 0 until numCompatibleBrands) {
                    if (i == 1) {
                        // The second word is the minor version, not a brand
                        buffer.skipBytes(4)
                    } else {
                        val brand = buffer.readInt()
                        // A brand matches on its upper three bytes, on an exact value that counts
                        // only when acceptHeic is set, or on membership in KNOWN_BOX_TYPES.
                        if (brand ushr 8 == 3368816 ||
                            (brand == 1751476579 && acceptHeic) ||
                            KNOWN_BOX_TYPES.contains(brand)
                        ) {
                            foundGoodFileType = true
                            break
                        }
                    }
                }
                // Once this box has been read, an input without a matching brand is rejected right
                // away, even if more boxes follow.
                if (!foundGoodFileType) return false
            } else if (atomDataSize != 0) {
                input.advancePeekPosition(atomDataSize)
            }
        }
        // Passing needs a good brand, and the header segment must have been found exactly when the
        // caller expects it.
        if (!foundGoodFileType || expectedHeaderSegment != foundHeaderSegment) return false

        return true
    }

    // Scale from source to destination size: the larger factor for the first type, the smaller for the second
    @JvmStatic
    fun computeScaleFactor(
        sourceWidth: Int,
        sourceHeight: Int,
        destinationWidth: Int,
        destinationHeight: Int,
        scaleType: ScaleType,
    ): Double {
        // With a 100x50 source and a 200x200 destination the factors are 2.0 and 4.0, so
        // CropCenter gives 4.0 and Inside gives 2.0; a zero source side makes its factor infinite,
        // or NaN when the destination side is also 0.
        val widthFactor = destinationWidth / sourceWidth.toDouble()
        val heightFactor = destinationHeight / sourceHeight.toDouble()

        return when (scaleType) {
            ScaleType.CropCenter -> max(widthFactor, heightFactor)
            ScaleType.Inside -> min(widthFactor, heightFactor)
        }
    }

    @JvmStatic
    fun WebAddress.toDisplayString(): String {
        return buildString {
            appendSegment(this, username, password)
            // A port of 0 prints the host alone; any other port is printed after a colon, for
            // example "h:8080".
            if (port == 0) append(host) else append("$host:${port.takeUnless { it == 0 } ?: protocol.defaultPort}")
        }
    }

    @JvmStatic
    fun UrlParts.toCompactString(): String {
        return buildString {
            appendSegment(this, rawUserName, rawPassword)
            append(host)
            // The port is left out both when it is 0 and when it equals the protocol's default, so
            // a port of 443 on a protocol whose default is 443 prints just the host.
            port.takeUnless { it == 0 || it == protocol.defaultPort }?.let { port ->
                append(":")
                append(port.toString())
            }
        }
    }

    @JvmStatic
    fun Plan.planNameText(isKidsThemeMode: Boolean): ResourceString {
        // The kids theme flag picks the string resource, and the plan's name is passed along with
        // it.
        return ResourceString(
            if (isKidsThemeMode) R.string.monthly_plan_name_kids else R.string.monthly_plan_name,
            this.name,
        )
    }

    override fun get(): Any? {
        @Suppress("UNUSED_VARIABLE")
        val flags = ConfigConstants.flags
        return (eb_2.c.b.x() as fb_2).y()
    }

    @JvmField
    val defaultState = ToggleState(false)

    @JvmField
    val VECTOR_ATTRS = intArrayOf(
        android.R.attr.name,
        android.R.attr.tint,
        android.R.attr.height,
        android.R.attr.width,
        android.R.attr.alpha,
        android.R.attr.autoMirrored,
        android.R.attr.tintMode,
        android.R.attr.viewportWidth,
        android.R.attr.viewportHeight,
    )

    @JvmField
    val GROUP_ATTRS = intArrayOf(
        android.R.attr.name,
        android.R.attr.pivotX,
        android.R.attr.pivotY,
        android.R.attr.scaleX,
        android.R.attr.scaleY,
        android.R.attr.rotation,
        android.R.attr.translateX,
        android.R.attr.translateY,
    )

    @JvmField
    val PATH_ATTRS = intArrayOf(
        android.R.attr.name,
        android.R.attr.fillColor,
        android.R.attr.pathData,
        android.R.attr.strokeColor,
        android.R.attr.strokeWidth,
        android.R.attr.trimPathStart,
        android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset,
        android.R.attr.strokeLineCap,
        android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit,
        android.R.attr.strokeAlpha,
        android.R.attr.fillAlpha,
        android.R.attr.fillType,
    )

    @JvmField
    val CLIP_PATH_ATTRS = intArrayOf(
        android.R.attr.name,
        android.R.attr.pathData,
    )

    @JvmField
    val KNOWN_BOX_TYPES = intArrayOf(
        1769172845,
        1769172786,
        1769172787,
        1769172788,
        1769172789,
        1769172790,
        1769172793,
        1635148593,
        1752589105,
        1751479857,
        1635135537,
        1836069937,
        1836069938,
        862401121,
        862401122,
        862417462,
        862417718,
        862414134,
        862414646,
        1295275552,
        1295270176,
        1714714144,
        1801741417,
        1295275600,
        1903435808,
        1297305174,
        1684175153,
        1769172332,
        1885955686,
    )
}
