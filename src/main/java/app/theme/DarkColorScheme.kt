/*
 * Supplies the dark palette for SliderColors. Each override returns a fixed Color, ColorPair or
 * style object held in a private field, so repeated calls return the same objects. The exceptions
 * are trackShape() and colorSet(), which wrap this scheme in a new object on each call. Role
 * styles are built once in colorRolesDark from the color fields, and the pair getters return
 * instances of the nested pair classes, whose colors come from ColorPalette. Kotlin initializes
 * properties top to bottom, so the color fields must stay above colorRolesDark and above any alias
 * that reads them.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import app.theme.SliderColors.ColorPair
import app.theme.SliderColors.StateColorSets
import app.theme.SliderColors.StateColorSets.ColorStyle

/**
 * Getters may return fields declared further down because they only run once construction has
 * finished and every property holds its value.
 */
class DarkColorScheme : SliderColors {
    override fun containerColor(): Color = hintDark
    override fun contentColor(): Color = containerDarkHigh
    override fun borderColor(): Color = containerDarkMid
    override fun disabledBorderColor(): Color = inverseDarkPrimary
    /**
     * disabledContentColor(), hoverColor() and errorColor() return Color.Unspecified rather than a
     * field, so this scheme gives no color for those roles.
     */
    override fun disabledContentColor(): Color = Color.Unspecified
    override fun focusColor(): Color = inverseLightSurface
    override fun hoverColor() = Color.Unspecified
    /**
     * checkedColors() returns accentDarkPair, a ContainerColorPair: ColorPalette.Primary first,
     * ColorPalette.Error second.
     */
    override fun checkedColors(): ColorPair = accentDarkPair
    override fun enabledTrackColor(): Color = primaryDarkTone

    override fun checkedThumbColor(): Color = tertiaryDarkMuted

    override fun uncheckedThumbColor(): Color = inverseLightText

    override fun pressedColor(): Color = hintDarkDim

    override fun selectedTrackColor(): Color = shadowDark

    override fun unselectedTrackColor(): Color = surfaceDarkTop

    override fun trackColors(): ColorPair = outlineDarkPair

    override fun tickColor(): Color = primaryDarkTint

    override fun iconColor(): Color = tertiaryDarkBase

    override fun labelColor(): Color = secondaryDarkTone

    override fun errorPinkColor(): Color = errorDarkTone

    /**
     * Builds a new TrackColors around this scheme on every call instead of caching one, so each
     * call yields a distinct instance.
     */
    override fun trackShape(): TrackColors = TrackColors(this)

    /**
     * Returns the single StateColorSets created during construction, so the same four style
     * objects come back on every call.
     */
    override fun stateColorSets(): StateColorSets = colorRolesDark

    override fun enabledThumbColor(): Color = primaryDarkBase

    override fun errorColor(): Color = Color.Unspecified

    override fun activeTickColor(): Color = surfaceDarkHigh

    override fun inactiveTickColor(): Color = surfaceDarkAlt

    /**
     * thumbColors() gives containerDarkPair, an InverseColorPair: ColorPalette.Surface then
     * ColorPalette.Error.
     */
    override fun thumbColors(): ColorPair = containerDarkPair

    override fun thumbBorderColor(): Color = surfaceDarkMid

    override fun surfaceColor(): Color = surfaceDark

    override fun onSurfaceColor(): Color = inverseDarkText

    override fun shadowColor(): Color = outlineDarkTone

    override fun overlayColor(): Color = onDarkText

    override fun indicatorColors(): ColorPair = inverseDarkPair

    override fun dividerColor(): Color = black

    override fun highlightColor(): Color = white

    override fun dimmedColor(): Color = tertiaryDarkTone

    override fun colorSet(): ColorPresets = ColorPresets(this)

    override fun activeContainerColor(): Color = outlineDarkVariant
    override fun inactiveContainerColor(): Color = inverseDarkSurface
    override fun selectedContentColor(): Color = scrimDark
    override fun unselectedContentColor(): Color = containerDarkLowest
    override fun placeholderColor(): Color = secondaryDarkMuted

    @Composable
    override fun animatedColor(): Color = super.animatedColor()

    override fun haloColor(): Color = containerDarkLow
    /**
     * The color fields start here. The getters above and the role classes below read them, and
     * several later fields alias earlier ones, so this block has to precede its readers.
     */
    private val black = Color(0xFF000000)
    private val white = Color(0xFFFFFFFF)
    private val surfaceDark = Color(0xFF8E8E93)
    private val surfaceDarkAlt = Color(0xFFAEAEB2)
    private val surfaceDarkMid = Color(0xFFC7C7CC)
    private val surfaceDarkHigh = Color(0xFFD1D1D6)
    private val surfaceDarkTop = Color(0xFFE5E5EA)
    private val surfaceDarkBackground = Color(0xFFF2F2F7)
    /**
     * Alias of black, which is valid only because black is initialized on an earlier line.
     */
    private val primaryDarkBase = black
    /**
     * copy(alpha = ...) keeps the channels of the base color and replaces only its alpha, so these
     * three are the same base at 60%, 30% and 28% opacity.
     */
    private val primaryDarkTint = Color(0xFF3C3C43).copy(alpha = 0.6f)
    private val primaryDarkTintVariant = Color(0xFF3C3C43).copy(alpha = 0.3f)
    private val primaryDarkTone = Color(0xFF3C3C43).copy(alpha = 0.28f)
    private val borderDark = Color(0xFF3C3C43).copy(alpha = 0.18f)
    /**
     * Container shades step alpha down from 0.2f to 0.08f. They are read by contentColor(),
     * borderColor(), haloColor() and unselectedContentColor() in that order of strength.
     */
    private val containerDarkHigh = Color(0xFF787880).copy(alpha = 0.2f)
    private val containerDarkMid = Color(0xFF787880).copy(alpha = 0.16f)
    private val containerDarkLow = Color(0xFF767680).copy(alpha = 0.12f)
    private val containerDarkLowest = Color(0xFF747480).copy(alpha = 0.08f)
    private val outlineDarkSeparator = Color(0xFFC4C4C6)
    private val inverseLightText = Color(0xFFFFFFFF)
    private val inverseLightSurface = Color(0xFFF2F2F7)
    private val onDarkText = Color(0xFFFFFFFF)
    private val secondaryDarkTone = Color(0xFFC6C6C8)
    private val secondaryDarkBase = Color(0xFF9E001D)
    private val secondaryDarkMuted = Color(0xFF9E001D)
    private val errorDarkTone = Color(0xFFFFE4E0)
    private val tertiaryDarkTone = Color(0xFFEF496F)
    private val tertiaryDarkBase = Color(0xFFDB4970)
    private val tertiaryDarkMuted = Color(0xFFEF496F)
    private val outlineDarkTone = Color(0xFFF26187)
    private val outlineLight = Color(0xFFF4819F)
    private val outlineDarkVariant = Color(0xFFF9C437)
    private val scrimDark = Color(0xFFFFF8E4)
    private val inverseDarkSurface = Color(0xFF32BCAD)
    private val inverseDarkPrimary = Color(0xFF1DB7FF)
    private val inverseDarkText = Color(0xFFF3FBFE)
    private val darkShadowSoft = Color(0xFF48484A)
    private val shadowDark = Color(0xFF1D737E)
    /**
     * Derived from shadowDark, so it must stay after that field. Alpha 0.1f gives 10% opacity over
     * the same channels.
     */
    private val shadowDarkAlpha = shadowDark.copy(alpha = 0.1f)
    private val hintDark = Color(0xFF52448E)
    private val hintDarkDim = Color(0xFF584891)

    /**
     * Built once per scheme. The role constructors read outer color fields, so this property must
     * come after all of them. this@DarkColorScheme is needed because a bare this here would be the
     * anonymous object.
     */
    private val colorRolesDark = object : StateColorSets {

        private val primaryStyle = DarkPrimaryRoleColors(this@DarkColorScheme)
        private val errorStyle = DarkErrorRoleColors(this@DarkColorScheme)
        private val secondaryStyle = DarkSecondaryRoleColors(this@DarkColorScheme)
        private val tertiaryStyle = DarkTertiaryRoleColors(this@DarkColorScheme)

        // The state mapping is: enabled uses the error role, disabled the secondary role, pressed
        // the tertiary role and selected the primary role.
        override fun enabledStyle(): ColorStyle = errorStyle
        override fun disabledStyle(): ColorStyle = secondaryStyle
        override fun pressedStyle(): ColorStyle = tertiaryStyle
        override fun selectedStyle(): ColorStyle = primaryStyle
    }


    /**
     * Each role class copies seven outer colors into private fields when constructed and serves
     * them through ColorStyle. Getter and field names do not line up: baseColor() returns
     * laymColor, and rippleTint() returns the field called baseColor. For example, here
     * baseColor() yields outer.white and rippleTint() yields outer.surfaceDark.
     */
    private class DarkPrimaryRoleColors(outer: DarkColorScheme) : ColorStyle {
        private val baseColor = outer.surfaceDark
        private val baseDup = outer.black
        private val midColor = outer.surfaceDark
        /**
         * Alias of baseDup, so borderColor() and shadowTint() both return outer.black.
         */
        private val midDup = baseDup
        private val laymColor = outer.white
        private val labeColor = outer.black
        private val base = outer.primaryDarkTint

        override fun baseColor() = laymColor
        override fun borderColor() = midDup
        override fun textColor() = base
        override fun iconTint() = midColor
        override fun overlayTint() = labeColor
        override fun shadowTint() = baseDup
        override fun rippleTint() = baseColor
    }


    /**
     * Secondary role: midColor and midDup chain back to baseDup, so borderColor(), iconTint(),
     * overlayTint() and shadowTint() all return outer.surfaceDark.
     */
    private class DarkSecondaryRoleColors(outer: DarkColorScheme) : ColorStyle {
        private val baseColor = outer.surfaceDarkHigh
        private val baseDup = outer.surfaceDark
        private val midColor = baseDup
        private val midDup = midColor
        private val laymColor = outer.surfaceDarkTop
        private val labeColor = outer.surfaceDark
        private val base = outer.primaryDarkTint

        override fun baseColor() = laymColor
        override fun borderColor() = midDup
        override fun textColor() = base
        override fun iconTint() = midColor
        override fun overlayTint() = labeColor
        override fun shadowTint() = baseDup
        override fun rippleTint() = baseColor
    }


    /**
     * Tertiary role: borderColor() and rippleTint() both return outer.secondaryDarkBase, while
     * baseColor() gives outer.white and shadowTint() outer.black.
     */
    private class DarkTertiaryRoleColors(outer: DarkColorScheme) : ColorStyle {
        private val baseColor = outer.secondaryDarkBase
        private val baseDup = outer.black
        private val midColor = outer.surfaceDark
        private val midDup = outer.secondaryDarkBase
        private val laymColor = outer.white
        private val labeColor = outer.black
        private val base = outer.primaryDarkTint

        override fun baseColor() = laymColor
        override fun borderColor() = midDup
        override fun textColor() = base
        override fun iconTint() = midColor
        override fun overlayTint() = labeColor
        override fun shadowTint() = baseDup
        override fun rippleTint() = baseColor
    }


    /**
     * Error role, served for the enabled state. labeColor and midDup alias baseDup, so
     * borderColor(), overlayTint() and shadowTint() all return outer.black.
     */
    private class DarkErrorRoleColors(outer: DarkColorScheme) : ColorStyle {
        private val baseColor = outer.surfaceDarkHigh
        private val baseDup = outer.black
        private val midColor = outer.surfaceDark
        private val midDup = baseDup
        private val laymColor = outer.white
        private val labeColor = baseDup
        private val base = outer.primaryDarkTint

        override fun baseColor() = laymColor
        override fun borderColor() = midDup
        override fun textColor() = base
        override fun iconTint() = midColor
        override fun overlayTint() = labeColor
        override fun shadowTint() = baseDup
        override fun rippleTint() = baseColor
    }


    private val containerDarkPair = InverseColorPair()



    private val accentDarkPair = ContainerColorPair()



    private val outlineDarkPair = OutlineColorPair()



    private val inverseDarkPair = AccentColorPair()


    /**
     * Public nested pair classes. All four use ColorPalette.Error as the second color and differ
     * only in the first.
     */
    class InverseColorPair : ColorPair {
        override fun firstColor() = ColorPalette.Surface
        override fun secondColor() = ColorPalette.Error
    }

    class ContainerColorPair : ColorPair {
        override fun firstColor() = ColorPalette.Primary
        override fun secondColor() = ColorPalette.Error
    }

    class AccentColorPair : ColorPair {
        override fun firstColor() = ColorPalette.Outline
        override fun secondColor() = ColorPalette.Error
    }

    class OutlineColorPair : ColorPair {
        override fun firstColor() = ColorPalette.Tertiary
        override fun secondColor() = ColorPalette.Error
    }
}
