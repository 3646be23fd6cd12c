/*
 * Combines optional text-style overrides with a base `ContentCardInteractor` and interpolates
 * packed unit values. `merge` first checks whether any argument would change the base and returns
 * the base object itself when none would. Otherwise it builds a new instance, taking each given
 * value and falling back to the base's value when the argument is null or unspecified. `lerpColor`
 * interpolates two packed values of the same unit type and falls back to the step `lerp` when
 * either value is unspecified.
 */
package ui.text

import drawing.DrawStyle
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import intl.Shadow
import measure.ColorValue
import measure.UnitType
import numbers.MathUtils
import paint.Brush
import paint.TextDecoration
import paint.TextUnitConstants
import style.ColorForegroundStyle
import style.TextAlign
import style.TextDirection
import style.TextForegroundStyle
import style.TextIndent
import units.TextUnits

object TextStyles {
    /**
     * Packs 0 sp and 14 sp as `Long` unit values.
     */
    @JvmField
    val ZERO: Long = TextUnits.sp(0)

    @JvmField
    val EM_UNIT_TYPE: Long = TextUnits.sp(14)

    @JvmField
    val DEFAULT_COLOR: Long = TextUnitConstants.DEFAULT_COLOR

    @JvmField
    val DEFAULT_BACKGROUND: Long = TextUnitConstants.BACKGROUND_COLOR

    @JvmField
    val DEFAULT_MODE: Int = 0

    /**
     * Unspecified is tested in two ways: font size and letter spacing go through
     * `TextUnits.isUnspecified`, while colour and line height are compared with
     * `TextUnitConstants.UNSPECIFIED`; object arguments use null to mean "keep the base value".
     */
    @JvmStatic
    fun merge(
        base: ContentCardInteractor,
        color: Long,
        brush: Brush?,
        alpha: Float,
        fontSize: Long,
        fontFamily: FontFamily?,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        textAlign: TextAlign?,
        textIndent: TextIndent?,
        shadow: Shadow?,
        lineHeight: Long,
        textDirection: TextDirection?,
        textDecoration: TextDecoration?,
        pendingUpdate: PendingUpdateState?,
        drawStyle: DrawStyle?,
    ): ContentCardInteractor {
        // Return base as it is when no given value differs from it
        val foreStyle = base.textForegroundStyle
        // A size counts as a change only when it is specified and differs from the base's,
        // compared through `ColorValue.isEqual`.
        val currentFontSize = !TextUnits.isUnspecified(fontSize) && !ColorValue.isEqual(fontSize, base.fontSize)
        // A colour counts only when no brush is given, since a brush takes priority both here and
        // when the foreground is built.
        val currentForeColor = brush == null && color != TextUnitConstants.UNSPECIFIED &&
                !TextUnitConstants.isEqual(color, foreStyle.color())
        val currentFontWeight = fontWeight != null && fontWeight != base.fontWeight
        val currentFontFamily = fontFamily != null && fontFamily != base.fontFamily
        // Synthesis is compared by reference, while the other fields use `equals`.
        val currentFontSynthesis = fontSynthesis != null && fontSynthesis !== base.fontSynthesis
        val currentFontSetting = currentFontSize || currentForeColor || currentFontWeight || currentFontFamily || currentFontSynthesis
        val currentLetterSpacing = !TextUnits.isUnspecified(letterSpacing) && !ColorValue.isEqual(letterSpacing, base.letterSpacing)
        // The brush must also equal the current one, and a non-null brush needs a matching alpha;
        // with every argument null or unspecified and no brush on either side, the base comes
        // back.
        val isUnchanged = !currentFontSetting && !currentLetterSpacing &&
                brush == foreStyle.brush() && (brush == null || alpha == foreStyle.alpha())
                && (fontStyle == null || fontStyle == base.fontStyle)
                && (fontFeatureSettings == null || fontFeatureSettings == base.fontFeatureSettings)
                && (textAlign == null || textAlign == base.textAlign)
                && (textIndent == null || textIndent == base.textIndent)
                && (shadow == null || shadow == base.shadow)
                && (lineHeight == TextUnitConstants.UNSPECIFIED || TextUnitConstants.isEqual(lineHeight, base.lineHeight))
                && (textDirection == null || textDirection == base.textDirection)
                && (textDecoration == null || textDecoration == base.textDecoration)
                && (pendingUpdate == null || pendingUpdate == base.pendingUpdate)
                && (drawStyle == null || drawStyle == base.drawStyle)
        if (isUnchanged) {
            return base
        }

        // The new foreground prefers the brush with its alpha, then a specified colour, then the
        // unspecified style, and the result is merged into the current foreground.
        val unsetColor: TextForegroundStyle
        if (brush != null) {
            unsetColor = TextForegroundStyle.Factory.from(alpha, brush)
        } else if (color != TextUnitConstants.UNSPECIFIED) {
            unsetColor = ColorForegroundStyle(color)
        } else {
            unsetColor = TextForegroundStyle.Unspecified.INSTANCE
        }

        val unsetColorResult = foreStyle.merge(unsetColor)
        // For example, an unspecified font size with a base of 16 sp keeps 16 sp; the fields below
        // follow the same fallback.
        val fSize = if (!TextUnits.isUnspecified(fontSize)) fontSize else base.fontSize
        val fFamily = fontFamily ?: base.fontFamily
        val weight = fontWeight ?: base.fontWeight
        val style = fontStyle ?: base.fontStyle
        val synthesis = fontSynthesis ?: base.fontSynthesis

        val featureSettings = fontFeatureSettings ?: base.fontFeatureSettings
        val spacing = if (!TextUnits.isUnspecified(letterSpacing)) letterSpacing else base.letterSpacing
        val align = textAlign ?: base.textAlign
        val indent = textIndent ?: base.textIndent

        val shadowInfo = shadow ?: base.shadow
        val height = if (lineHeight != TextUnitConstants.UNSPECIFIED) lineHeight else base.lineHeight
        val earlyResult = base.pendingUpdate ?: pendingUpdate


        return ContentCardInteractor(
            textForegroundStyle = unsetColorResult,
            fontSize = fSize,
            fontFamily = fFamily,
            fontWeight = weight,
            fontStyle = style,
            fontSynthesis = synthesis,
            fontFeatureSettings = featureSettings,
            letterSpacing = spacing,
            textAlign = align,
            textIndent = indent,
            shadow = shadowInfo,
            lineHeight = height,
            textDirection = textDirection ?: base.textDirection,
            textDecoration = textDecoration ?: base.textDecoration,
            pendingUpdate = earlyResult,
            drawStyle = drawStyle ?: base.drawStyle
        )
    }

    /**
     * When both values are specified, mismatched unit types fail `require` with a message naming
     * both types; otherwise the raw values are interpolated and packed with `color1`'s raw type.
     */
    @JvmStatic
    fun lerpColor(color1: Long, color2: Long, fraction: Float): Long {
        if (!TextUnits.isUnspecified(color1) && !TextUnits.isUnspecified(color2)) {
            require(!TextUnits.isUnspecified(color1) && !TextUnits.isUnspecified(color2)) {
                "Cannot perform operation for Unspecified type."
            }
            require(UnitType.isEqual(ColorValue.type(color1), ColorValue.type(color2))) {
                "Cannot perform operation for " + UnitType.describe(ColorValue.type(color1)) +
                        " and " + UnitType.describe(ColorValue.type(color2))
            }
            val rawType = ColorValue.rawType(color1)
            return TextUnits.pack(MathUtils.lerp(ColorValue.value(color1), ColorValue.value(color2), fraction), rawType)
        }
        // When either value is unspecified, the result steps between the two instead of blending
        // them.
        return (lerp(
            fraction,
            ColorValue(color1),
            ColorValue(color2)
        ) as ColorValue).packed
    }

    /**
     * Chooses `start` for a fraction below 0.5 and `stop` otherwise, so 0.3 gives `start` and
     * exactly 0.5 gives `stop`; null inputs are returned as they are.
     */
    @JvmStatic
    fun <T> lerp(
        fraction: Float,
        start: T?,
        stop: T?
    ) = if (fraction < 0.5) start else stop
}
