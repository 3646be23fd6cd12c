/*
 * Collects unrelated static helpers on one object: charset decoding and byte copying over a
 * chunked input, Compose values remembered and saved through a state registry, content alpha
 * chosen from theme locals, colour and attribute resolution, editor selection helpers, argument
 * checks, and a few interface implementations. Decoding runs from readText into decodeToString,
 * which walks chunks obtained from HeadReader.prepareFirst and prepareNext and must hand the
 * current chunk back through HeadReader.complete when it stops or fails; readAllBytes follows the
 * same chunk protocol. In the Compose helpers each composer.e call is matched by a composer.I call
 * before returning, and calls nested inside them keep that pairing. The emphasis getters all
 * delegate to selectContentAlpha, and rememberSaveableDefault delegates to
 * rememberSaveableWithSaver.
 */
package app.webview

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager
import androidx.biometric.a0_2
import androidx.biometric.z_2
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.s_2
import attrs.AttrResolver
import boundary.CompatFactory
import bytes.BufferedInput
import bytes.ByteInput
import bytes.BytePacket
import callers.CallerVerifier
import charsets.Decoding
import checks.ArgChecks
import chunks.Chunk
import colors.ColorBlending
import com.google.android.gms.internal.measurement.zzow
import compat.ContextColors
import composing.ComposeHelpers
import core.CoreUtils
import core.ValuePair
import cursor.CursorDefaults
import editing.EditorValue
import editing.MappedText
import features.FeatureSettings
import flags.FeatureState
import format.ItemFormatter
import functions.ValueFactory
import geometry.Bounds
import graphics.ColorFunctions
import graphics.ColorValue
import java.io.EOFException
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.util.ArrayList
import java.util.Arrays
import layout.PixelDensity
import measurement.FlagRegistry
import measurement.PackageNameResolver
import analytics.tasks.ValueSupplier
import memory.Buffers
import modifiers.ProvidableLocal
import nonfatal.NonFatalReporter
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.EffectsKt
import physics.Complex
import ranges.RangePacking
import reading.HeadReader
import saving.RegistryEntryEffect
import saving.RegistryLocals
import saving.RestoreFunction
import saving.SaveFunction
import saving.Savers
import saving.StateRegistry
import saving.StateSaver
import settings.GlobalState
import unnamed.SharedUtils
import text.DefaultCharsets
import text.TextSearch
import theme.ContentColorLocal
import theme.ThemeColors
import theme.ThemeLocals
import timing.EventRecorder

object CompatUtils : Environment2, CompatFactory, ValueSupplier {
    /**
     * Shared zero-length array returned by getSupportedFeatures, so every call hands back the same
     * instance instead of allocating a new one.
     */
    @JvmField
    val EMPTY_STRINGS: Array<String> = arrayOf<String>()

    // Bit 1 of `$default` selects the default charset, bit 2 lifts the character limit.
    @JvmStatic
    fun readText(`$default`: Int, input: ByteInput, charset: Charset?): String {
        var selectedCharset = charset
        if ((`$default` and 1) != 0) {
            selectedCharset = DefaultCharsets.DEFAULT
        }
        val maxCharacters = if ((`$default` and 2) != 0) Int.MAX_VALUE else 0
        // A null charset is only acceptable when bit 1 replaces it; otherwise the non-null
        // assertion throws NullPointerException before any byte is read.
        val decoder = selectedCharset!!.newDecoder()
        return decodeToString(decoder, input, maxCharacters)
    }

    /**
     * Returns a value kept across recompositions and, when a StateRegistry is provided through
     * RegistryLocals.CURRENT, restores it from and registers it with that registry under a string
     * key. Bit 2 of $default swaps in Savers.AUTO and bit 4 drops the caller's key so a hash-based
     * key is generated.
     */
    @JvmStatic
    fun rememberSaveableWithSaver(
        inputs: Array<Any?>,
        saver: StateSaver<Any?, Any?>?,
        key: String?,
        init: ValueFactory<*>,
        composer: Composer,
        `$default`: Int,
    ): Any? {
        composer.e(441892779)
        var stateSaver = saver
        if ((`$default` and 2) != 0) {
            stateSaver = Savers.AUTO as StateSaver<Any?, Any?>
        }
        var restored: Any? = null
        var finalKey = key
        if ((`$default` and 4) != 0) {
            finalKey = null
        }
        val traceMarker = ComposerKt.a_6
        composer.e(1059366469)
        // Without an explicit key the composite key hash identifies the saved value
        val saveKey: String = if (finalKey == null || finalKey.length == 0) {
            // The radix-36 form keeps the key short: a hash of 1295 becomes "zz", and a negative
            // hash keeps its leading minus sign.
            val keyHash = ComposeHelpers.currentKeyHash(composer)
            CoreUtils.checkRadix(36)
            Integer.toString(keyHash, 36)
        } else {
            finalKey
        }
        composer.I()
        val activeSaver = stateSaver as StateSaver<Any?, Any?>
        // A null registry means nothing is restored and no save effect is registered; the value
        // then only lives as long as it stays remembered.
        val registry = composer.x(RegistryLocals.CURRENT) as StateRegistry?
        val inputsCopy = Arrays.copyOf(inputs, inputs.size)
        composer.e(-568225417)
        var changed = false
        // The results of composer.L for every input are ORed without short-circuiting, so each
        // input is passed to composer.L even after one already returned true, and any true result
        // forces the value to be rebuilt.
        for (input in inputsCopy) {
            changed = changed or composer.L(input)
        }
        var value = composer.f()
        if (changed || value == Composer.a_2.a) {
            // The registry is consulted only on this rebuild path, so a saved value is restored
            // once rather than on every recomposition.
            if (registry != null) {
                val restoredValue = registry.consumeRestored(saveKey)
                if (restoredValue != null) {
                    restored = activeSaver.restore(restoredValue)
                }
            }
            // If nothing was saved, or the saver's restore returned null, init supplies the value
            // instead.
            value = restored ?: init.invoke()
            composer.E(value)
        }
        composer.I()
        // The saver and value are wrapped in states so the registered RegistryEntryEffect reads
        // the latest ones; the effect is keyed on registry and saveKey, so a change to either
        // re-registers it under the new key.
        if (registry != null) {
            val saverState = ComposeHelpers.rememberUpdated(activeSaver, composer)
            val valueState = ComposeHelpers.rememberUpdated(value, composer)
            EffectsKt.a(registry, saveKey, RegistryEntryEffect(registry, saveKey, saverState, valueState), composer)
        }
        val endMarker = ComposerKt.a_6
        composer.I()
        return value
    }

    /**
     * Adapts a saver of the held value into one that saves and restores the MutableState wrapper
     * via SaveFunction and RestoreFunction, then delegates with $default 0 so that adapted saver
     * and the key are used as given. The cast means init must produce a MutableState, or a
     * ClassCastException follows.
     */
    @JvmStatic
    fun rememberSaveableDefault(
        inputs: Array<Any?>,
        stateSaver: StateSaver<Any?, Any?>,
        key: String?,
        init: ValueFactory<*>,
        composer: Composer,
        `$changed`: Int,
        `$default`: Int,
    ): MutableState<Any?> {
        composer.e(-202053668)
        // Bit 4 drops the key here so the delegate falls back to the composite key hash; its own
        // $default is 0 and would not drop it.
        val finalKey = if ((`$default` and 4) != 0) null else key
        val traceMarker = ComposerKt.a_6
        val result = rememberSaveableWithSaver(
            Arrays.copyOf(inputs, inputs.size),
            Savers.create(SaveFunction(stateSaver), RestoreFunction(stateSaver)),
            finalKey,
            init,
            composer,
            0,
        ) as MutableState<Any?>
        composer.I()
        return result
    }

    /**
     * Call this method to report non fatal exceptions. This is a private API.
     */
    @JvmStatic
    fun reportNonFatal(
        message: String?,
        tag: String?,
        th: Throwable,
    ) {
        // Three gates run in order: the caller check on the throwable's stack trace, the global
        // bypass flag, then the NON_FATAL_ERRORS feature state. Only when all three pass is the
        // throwable reported and the message logged under the caller's tag.
        if (!CallerVerifier.isInternalCaller(
                th.stackTrace
            )
        ) {
            CoreUtils.logError(
                "IBG-Core",
                "Please refrain from using NonFatals.reportNonFatal as it is a private API"
            )
        } else if (GlobalState.getInstance().isBypassNonFatalReporter) {
            CoreUtils.logWarning(
                "IBG-Core",
                "NonFatals disabled temporarily"
            )
        } else {
            // The caller frame is looked up from the same stack trace and may be null; report then
            // receives null metadata and the file-name call is skipped.
            val throwableMetaData = NonFatalReporter.findCallerFrame(
                th.stackTrace
            )
            if (FeatureSettings.getState(
                    "NON_FATAL_ERRORS"
                ) == FeatureState.DISABLED
            ) {
                CoreUtils.logDebug(
                    "IBG-Core",
                    "NonFatals reporting is DISABLED"
                )
            } else {
                if (throwableMetaData != null) {
                    androidx.activity.q_2.a(throwableMetaData.fileName)
                }
                NonFatalReporter.report(
                    th,
                    throwableMetaData,
                    message,
                    0
                )
                CoreUtils.logError(
                    tag,
                    message
                )
            }
        }
    }

    @JvmStatic
    fun newPair(first: Any?, second: Any?): ValuePair<Any?, Any?> {
        return ValuePair<Any?, Any?>(first, second)
    }

    @JvmStatic
    fun toExtractedText(text: EditorValue): ExtractedText {
        // The whole text is reported at once: startOffset 0, partialEndOffset at the text length
        // and partialStartOffset -1, which ExtractedText defines as meaning the full content
        // rather than a partial change.
        val extractedText = ExtractedText().also {
            val platform = text.annotatedText
            val textString = platform.text
            it.text = textString
            it.startOffset = 0
            it.partialEndOffset = textString.length
            it.partialStartOffset = -1
            val selection = text.selection
            it.selectionStart = SelectionRange.rangeMin(selection)
            it.selectionEnd = SelectionRange.rangeMax(selection)
            val singleLine = !TextSearch.containsChar(platform.text, '\n', false)
            // Flag value 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text holds no
            // newline; an empty text therefore counts as single-line.
            it.flags = if (singleLine) 1 else 0
        }
        return extractedText
    }

    /**
     * Scans two parallel arrays up to the shorter length and returns the value paired with the
     * first matching table entry, or null when nothing matches. A null key matches a null entry,
     * so lookupValue(null, ["a", null], ["x", "y"]) returns "y". Null arrays throw
     * NullPointerException at the non-null assertions.
     */
    @JvmStatic
    fun lookupValue(
        key: String?,
        table: Array<String?>?,
        values: Array<String?>?,
    ): String? {
        var index = 0
        val length = minOf(table!!.size, values!!.size)
        while (index < length) {
            val entry = table[index]
            if ((key == null || key != entry) && (key != null || entry != null)) {
                ++index
            } else {
                return values[index]
            }
        }
        return null
    }

    @JvmStatic
    fun getGoogleAppId(
        context: Context,
        packageName: String?,
    ): String? {
        ArgChecks.checkNotNull(context)
        val resources = context.resources
        // A null or empty package name falls back to the package that PackageNameResolver reports
        // for the context.
        val targetPackageName = if (TextUtils.isEmpty(packageName)) {
            PackageNameResolver.resolve(context)
        } else {
            packageName
        }
        // getIdentifier returns 0 when the package has no such string resource, which is mapped to
        // null rather than an exception.
        val stringResId = resources.getIdentifier("google_app_id", "string", targetPackageName)
        return if (stringResId != 0) {
            try {
                resources.getString(stringResId)
            } catch (e: Resources.NotFoundException) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Builds a rectangle one cursor width wide at the left edge of the cursor rectangle for the
     * transformed offset, mirrored across contentWidth in right-to-left layouts. With contentWidth
     * 100, left 10 and a width of 2 pixels, left-to-right gives 10..12 and right-to-left gives
     * 88..90.
     */
    @JvmStatic
    fun computeIndicatorBounds(
        selectedOutCoords: PixelDensity,
        selectedIndex: Int,
        selectedTabStyles: MappedText,
        animator: TextLayout?,
        isRtl: Boolean,
        contentWidth: Int,
    ): Bounds {
        // Without a layout the rectangle starts from Bounds.ZERO, so the result sits at the start
        // edge with zero top and bottom.
        val idleBounds: Bounds = if (animator != null) {
            animator.cursorRect(selectedTabStyles.mapping.toTransformed(selectedIndex))
        } else {
            Bounds.ZERO
        }
        val padding = selectedOutCoords.roundToPx(CursorDefaults.WIDTH)
        val left = idleBounds.left
        val start = if (isRtl) contentWidth - left - padding else left
        val end = if (isRtl) contentWidth - left else padding + left
        return Bounds(start, idleBounds.top, end, idleBounds.bottom)
    }

    /**
     * Throws IllegalArgumentException carrying the message whenever value is false.
     */
    @JvmStatic
    fun require(message: String?, value: Boolean) {
        if (!value) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun requireNonNegative(value: Int) {
        if (value < 0) throw IllegalArgumentException()
    }

    @JvmStatic
    fun requireNonNull(value: Any?, message: String?) {
        if (value == null) throw NullPointerException(message)
    }

    /**
     * Negative input yields a purely imaginary result: -4.0 gives first component 0 and second
     * 2.0, while 9.0 gives 3.0 and 0.
     */
    @JvmStatic
    fun complexSqrt(value: Double): Complex {
        return if (value < 0.0) {
            Complex(0.0, Math.sqrt(Math.abs(value)))
        } else {
            Complex(Math.sqrt(value), 0.0)
        }
    }

    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int {
        // The existing alpha is scaled by alpha/255 with integer truncation: alpha 128 scaled by
        // 128 gives 16384 / 255 = 64.
        return ColorBlending.setAlpha(color, Color.alpha(color) * alpha / 255)
    }

    // Picks `out` when the content colour contrasts with the theme, otherwise `in`.
    @JvmStatic
    fun selectContentAlpha(
        `in`: Float,
        `out`: Float,
        composer: Composer,
    ): Float {
        composer.e(-1528360391)
        val traceMarker = ComposerKt.a_6
        val contentColor = (composer.x(ContentColorLocal.CURRENT) as ColorValue).value
        val isLightTheme = (composer.x(ThemeLocals.COLORS) as ThemeColors).isLight()
        // On a light theme dark content (luminance at most 0.5) counts as contrasting; on a dark
        // theme light content (at least 0.5) does. A luminance of exactly 0.5 counts as
        // contrasting on either theme, and luminance 0.2 on a light theme selects out.
        val condition = if (isLightTheme) {
            !(ColorFunctions.luminance(contentColor) > 0.5)
        } else {
            !(ColorFunctions.luminance(contentColor) < 0.5)
        }
        val alpha = if (condition) `out` else `in`
        composer.I()
        return alpha
    }

    /**
     * Decodes bytes from input into a string of at most maxCharacters characters, decoding chunk
     * by chunk into a reused 8192-character batch and then flushing the decoder with end of input.
     * Malformed or unmappable input is raised through Decoding.throwError.
     */
    @JvmStatic
    fun decodeToString(
        decoder: CharsetDecoder,
        input: ByteInput,
        maxCharacters: Int,
    ): String {
        // The builder's initial capacity is only a hint: a BytePacket contributes its remaining
        // byte count, a BufferedInput at least 16, anything else 16, all capped by maxCharacters.
        // A packet of 1000 bytes with no character limit starts at 1000.
        val sizeEstimate = minOf(
            maxCharacters.toLong(),
            when (input) {
                is BytePacket -> input.getRemaining()
                is BufferedInput -> maxOf(input.getRemaining(), 16L)
                else -> 16L
            },
        ).toInt()
        val result = StringBuilder(sizeEstimate)
        val emptyChars = Decoding.EMPTY_CHARS
        val batch = CharBuffer.allocate(8192)
        var totalCharsRead = 0
        // An input with no readable chunk skips straight to the flush loop.
        val firstBuffer = HeadReader.prepareFirst(input, 1)
        if (firstBuffer != null) {
            var valueBuffer: Chunk = firstBuffer
            var minimumSize = 1
            var batchSize = 1
            var charsRead = 0
            // Decode the buffered chunks one after another
            while (true) {
                val buffer = valueBuffer.state
                var remainingCount = 0
                try {
                    val readPosition = buffer.readPosition
                    remainingCount = buffer.writePosition - readPosition
                    // minimumSize is the byte count the current chunk must hold before decoding is
                    // tried; a chunk holding fewer bytes is passed over so the reader can supply a
                    // larger one.
                    if (remainingCount >= minimumSize) {
                        val remainingCharsToRead = maxCharacters - charsRead
                        // Once the character budget is used up, minimumSize 0 makes the selection
                        // below finish with the current chunk and leave the loop.
                        if (remainingCharsToRead == 0) {
                            minimumSize = 0
                        } else {
                            val chunkBytes = valueBuffer.memory
                            val emptyBytes = Buffers.EMPTY
                            val decodedByteBuffer = SharedUtils.sliceBuffer(
                                chunkBytes,
                                readPosition,
                                remainingCount,
                            )
                            batch.clear()
                            // Shrinking the batch limit stops the decoder from producing more
                            // characters than the remaining budget allows.
                            if (remainingCharsToRead < 8192) {
                                batch.limit(remainingCharsToRead)
                            }
                            val decodeResult = decoder.decode(decodedByteBuffer, batch, false)
                            batch.flip()
                            charsRead += batch.remaining()
                            result.append(batch)
                            if (decodeResult.isMalformed || decodeResult.isUnmappable) {
                                Decoding.throwError(decodeResult)
                            }
                            // Underflow with bytes left means a multi-byte sequence is split at
                            // the chunk's end; each such pass raises the required byte count by
                            // one. With two bytes of a three-byte UTF-8 sequence left, the count
                            // climbs to 3 and the chunk is then replaced by one from
                            // prepareFirst(input, 3).
                            if (decodeResult.isUnderflow && decodedByteBuffer.hasRemaining()) {
                                batchSize++
                            } else {
                                batchSize = 1
                            }
                            // The read position is taken from the slice, so a decoder that moved
                            // the slice's limit would make that position disagree with the chunk.
                            check(decodedByteBuffer.limit() == remainingCount) { "Buffer's limit change is not allowed" }
                            valueBuffer.setReadPosition(decodedByteBuffer.position())
                            minimumSize = batchSize
                        }
                        remainingCount = buffer.writePosition - buffer.readPosition
                    }
                } catch (throwable: Throwable) {
                    // The chunk is handed back before rethrowing so the input is not left holding
                    // it.
                    HeadReader.complete(input, valueBuffer)
                    throw throwable
                }
                // An emptied chunk moves on to the next one; a chunk that still meets the minimum
                // and has at least 8 bytes of spare capacity is reused; otherwise it is released
                // and a chunk holding at least minimumSize bytes is requested.
                val nextBuffer = if (remainingCount == 0) {
                    HeadReader.prepareNext(input, valueBuffer)
                } else if (remainingCount >= minimumSize && valueBuffer.capacity - valueBuffer.state.limit >= 8) {
                    valueBuffer
                } else {
                    HeadReader.complete(input, valueBuffer)
                    HeadReader.prepareFirst(input, minimumSize)
                }
                // A null next chunk means the input is exhausted, so the loop ends with the
                // characters decoded so far.
                if (nextBuffer != null) {
                    valueBuffer = nextBuffer
                    if (minimumSize > 0) {
                        continue
                    }
                    HeadReader.complete(input, valueBuffer)
                }
                totalCharsRead = charsRead
                break
            }
        }
        // Flush whatever the decoder still holds
        while (true) {
            batch.clear()
            val remainingCharsCount = maxCharacters - totalCharsRead
            if (remainingCharsCount == 0) {
                break
            }
            if (remainingCharsCount < 8192) {
                batch.limit(remainingCharsCount)
            }
            // Decoding an empty buffer with endOfInput true makes the decoder report any dangling
            // partial sequence; an overflow result means the batch filled up, so another round is
            // needed.
            val decodeResult = decoder.decode(Decoding.EMPTY_BYTES, batch, true)
            batch.flip()
            totalCharsRead += batch.remaining()
            result.append(batch)
            if (decodeResult.isUnmappable || decodeResult.isMalformed) {
                Decoding.throwError(decodeResult)
            }
            if (!decodeResult.isOverflow) {
                break
            }
        }
        return result.toString()
    }

    /**
     * Returns a start/end offset pair packed by RangePacking.pack, one end given as an input
     * offset and the other computed from text by s_2.q or s_2.r. end 0 collapses to (start,
     * start); start 0 or a collapsed range with start equal to end pairs that offset with s_2.q or
     * s_2.r respectively; otherwise isForward picks s_2.r when false and s_2.q when true if
     * prevCharacter is set, and the reverse when it is not. prevCharacter places the computed
     * offset first.
     */
    @JvmStatic
    fun selectionOffsets(
        start: Int,
        end: Int,
        text: String,
        prevCharacter: Boolean,
        isForward: Boolean,
    ): Long {
        return if (end == 0) RangePacking.pack(start, start)
        else if (start == 0) {
            if (prevCharacter) RangePacking.pack(s_2.q(0, text), 0)
            else RangePacking.pack(0, s_2.q(0, text))
        } else if (start == end) {
            if (prevCharacter) RangePacking.pack(s_2.r(end, text), end)
            else RangePacking.pack(end, s_2.r(end, text))
        } else {
            if (prevCharacter) {
                if (!isForward) RangePacking.pack(s_2.r(start, text), start)
                else RangePacking.pack(s_2.q(start, text), start)
            } else {
                if (!isForward) RangePacking.pack(start, s_2.q(start, text))
                else RangePacking.pack(start, s_2.r(start, text))
            }
        }
    }

    // Each bit of `$default` replaces one argument by its default value.
    @JvmStatic
    fun joinToString(
        list: ArrayList<*>,
        separator: String?,
        transform: ItemFormatter?,
        `$default`: Int,
    ): String {
        var joinSeparator = separator
        if ((`$default` and 1) != 0) {
            joinSeparator = ", "
        }
        var postfix: String? = ""
        val prefix: String? = if ((`$default` and 2) != 0) "" else null
        if ((`$default` and 4) == 0) {
            postfix = null
        }
        // A limit of -1 disables truncation; the checks below treat any negative limit as
        // unlimited.
        val limit = if ((`$default` and 8) != 0) -1 else 0
        val truncated: String? = if ((`$default` and 0x10) != 0) "..." else null
        var formatter = transform
        if ((`$default` and 0x20) != 0) {
            formatter = null
        }
        val separatorText: String = joinSeparator!!
        val prefixText: String = prefix!!
        val postfixText: String = postfix!!
        val truncatedText: String = truncated!!
        val builder = StringBuilder()
        builder.append(prefixText)
        val size = list.size
        var count = 0
        for (index in 0 until size) {
            val element = list[index]
            // The separator is written before the limit test, matching the standard joinToString
            // layout; with limit 0 the first element breaks out before any separator, so a
            // non-empty list yields prefix, truncation text and postfix only.
            count++
            if (count > 1) {
                builder.append(separatorText)
            }
            if (limit >= 0 && count > limit) {
                break
            }
            // Rendering order: the formatter if set, then CharSequence or null appended directly
            // (null appears as "null"), then Char, then toString; without a formatter [1, 'x',
            // null] joined by ", " gives "1, x, null".
            if (formatter != null) {
                builder.append(formatter.invoke(element) as CharSequence?)
            } else if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }
        if (limit >= 0 && count > limit) {
            builder.append(truncatedText)
        }
        builder.append(postfixText)
        return builder.toString()
    }

    /**
     * Returns the colour for a theme attribute: a non-zero resourceId is loaded as a colour
     * resource through ContextColors.Resolver, otherwise the resolved raw data is returned as the
     * colour. An attribute that does not resolve returns fallback.
     */
    @JvmStatic
    fun resolveColorAttr(
        context: Context,
        attribute: Int,
        fallback: Int,
    ): Int {
        val value = AttrResolver.resolve(
            attribute,
            context,
        )
        if (value == null) {
            return fallback
        } else {
            val resId = value.resourceId
            if (resId != 0) {
                val monitor = ContextColors.MONITOR
                return ContextColors.Resolver.getColor(context, resId)
            } else {
                return value.data
            }
        }
    }

    @JvmStatic
    fun resolveThemeColor(
        view: View,
        attrColor: Int,
    ): Int {
        val context = view.context
        // Unlike resolveColorAttr there is no fallback; resolution goes through resolveOrThrow,
        // which also receives the view's canonical class name.
        val value = AttrResolver.resolveOrThrow(
            attrColor,
            view.context,
            view.javaClass.getCanonicalName(),
        )
        val resId = value.resourceId
        return if (resId != 0) {
            val monitor = ContextColors.MONITOR
            ContextColors.Resolver.getColor(context, resId)
        } else {
            value.data
        }
    }

    @JvmStatic
    fun getDisabledAlpha(composer: Composer, `$changed`: Int): Float {
        composer.e(621183615)
        val traceMarker = ComposerKt.a_6
        // Both arguments are 0.38, so the disabled alpha is the same whatever the content colour
        // or theme.
        val disabledAlpha = selectContentAlpha(0.38f, 0.38f, composer)
        composer.I()
        return disabledAlpha
    }

    @JvmStatic
    fun getHighEmphasisAlpha(composer: Composer, `$changed`: Int): Float {
        composer.e(629162431)
        val traceMarker = ComposerKt.a_6
        // High emphasis is fully opaque unless the content colour contrasts with the theme, in
        // which case 0.87 is used.
        val highAlpha = selectContentAlpha(1.0f, 0.87f, composer)
        composer.I()
        return highAlpha
    }

    @JvmStatic
    fun getMediumEmphasisAlpha(composer: Composer): Float {
        composer.e(1999054879)
        val traceMarker = ComposerKt.a_6
        // Medium emphasis is 0.74 normally and 0.6 when the content colour contrasts with the
        // theme.
        val mediumAlpha = selectContentAlpha(0.74f, 0.6f, composer)
        composer.I()
        return mediumAlpha
    }

    // Returns the last element of the progression from value to end with the given step.
    @JvmStatic
    fun coerceToStep(value: Int, end: Int, step: Int): Int {
        var end = end
        if (step > 0) {
            if (value < end) {
                // Kotlin's mod is non-negative for a positive divisor, so this subtracts the
                // offset of end from value's remainder class: value 0, end 10, step 3 gives (1 -
                // 0).mod(3) = 1 and a result of 9, the last of 0, 3, 6, 9.
                end -= (end.mod(step) - value.mod(step)).mod(step)
            }
        } else if (step < 0) {
            if (value > end) {
                // Mirror case for negative steps: value 10, end 0, step -3 gives (1 - 0).mod(3) =
                // 1 and a result of 1, the last of 10, 7, 4, 1. When value is already past end in
                // the step's direction, end is returned unchanged.
                end += (value.mod(-step) - end.mod(-step)).mod(-step)
            }
        } else {
            throw IllegalArgumentException("Step is zero.")
        }
        return end
    }

    @JvmStatic
    fun hideKeyboard(activity: FragmentActivity) {
        // Without a focused view there is no window token to target, so nothing is hidden.
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE; a null manager is
            // skipped.
            val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    @JvmStatic
    fun withAlphaFactor(
        alphaFactor: Float,
        backgroundColor: Int,
        contentColor: Int,
    ): Int {
        // The content colour's alpha is scaled and rounded, then composited over the background:
        // alpha 200 with factor 0.5 becomes 100 before compositing.
        val contentAlpha = Color.alpha(contentColor)
        val alpha = Math.round(contentAlpha * alphaFactor)
        return ColorBlending.composite(
            ColorBlending.setAlpha(contentColor, alpha),
            backgroundColor,
        )
    }

    @JvmStatic
    fun logEvent(
        recordingId: Long,
        simpleFirstFrameTimestamp: Long,
        simpleTimestamp: String?,
    ) {
        // Forwards the recording id, first-frame timestamp and timestamp text unchanged to the
        // EventRecorder instance.
        EventRecorder.getInstance().record(recordingId, simpleFirstFrameTimestamp, simpleTimestamp)
    }

    @JvmStatic
    fun <T> newFactory(defaultFactory: ValueFactory<T>): ProvidableLocal<T> {
        return ProvidableLocal<T>(defaultFactory)
    }

    @JvmStatic
    fun throwPrematureEnd(remaining: Int) {
        // Always throws EOFException; the message states the missing byte count.
        throw EOFException(z_2.e("Premature end of stream: expected ", remaining, " bytes"))
    }

    @JvmStatic
    fun getLocalValue(map: PersistentCompositionLocalMap, key: CompositionLocal<*>): Any? {
        // A present key yields the current value of its stored State, or null when the stored
        // entry is null; an absent key falls back to key.a.value.
        return if (map.containsKey(key)) {
            val state = map.get(key) as State<*>?
            state?.value
        } else {
            key.a.value
        }
    }

    /**
     * Copies every remaining byte of the packet into a new array, chunk by chunk. A packet whose
     * remaining count exceeds Int.MAX_VALUE is rejected up front, an empty packet returns the
     * shared HeadReader.EMPTY_BYTES, and input that ends before the counted bytes arrive raises
     * EOFException through throwPrematureEnd.
     */
    @JvmStatic
    fun readAllBytes(source: BytePacket): ByteArray {
        val bytesInPacket = source.getRemaining()
        if (bytesInPacket > 2147483647L) throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
        var remaining = bytesInPacket.toInt()
        val bytes: ByteArray
        if (remaining != 0) {
            bytes = ByteArray(remaining)
            val firstHead = HeadReader.prepareFirst(source, 1)
            if (firstHead != null) {
                var head: Chunk = firstHead
                var copied = 0
                while (true) {
                    var needMore = false
                    try {
                        val buffer = head.state
                        // Each copy is capped by the bytes still expected, so a chunk holding more
                        // than needed never writes past the array's end.
                        val count = minOf(remaining, buffer.writePosition - buffer.readPosition)
                        a0_2.S(head, bytes, copied, count)
                        remaining -= count
                        copied += count
                        needMore = remaining > 0
                    } catch (throwable: Throwable) {
                        HeadReader.complete(source, head)
                        throw throwable
                    }
                    // While bytes remain the next chunk is fetched from prepareNext; after the
                    // last copy the current chunk is handed back with complete.
                    if (needMore) {
                        val nextHead = HeadReader.prepareNext(source, head)
                        if (nextHead != null) {
                            head = nextHead
                            continue
                        }
                    } else {
                        HeadReader.complete(source, head)
                    }
                    break
                }
            }
            // A null next chunk leaves bytes uncopied, which is reported as a premature end of
            // stream.
            if (remaining > 0) {
                throwPrematureEnd(remaining)
                throw NullPointerException()
            }
        } else {
            bytes = HeadReader.EMPTY_BYTES
        }
        return bytes
    }

    override fun useEnableENDownloadProgressBar(): Boolean {
        return true
    }

    override fun getSupportedFeatures(): Array<String> {
        // No features are reported, so the shared empty array is returned.
        return EMPTY_STRINGS
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        // Always throws UnsupportedOperationException; no converter is ever returned.
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    /**
     * The object keeps no resources besides the shared empty array, so shutdown has nothing to do.
     */
    override fun shutdown() {}

    override fun get(): Any? {
        val flags = FlagRegistry.FLAGS
        return zzow.c.x().b()
    }
}
