/*
 * Supplies the light palette for SliderColors. Each override hands back a fixed Color, ColorPair
 * or ColorStyle held in a private field, apart from trackShape() and colorSet(), which build a new
 * wrapper around this scheme per call. The color fields sit after the getters but before
 * colorRoles, whose four role objects copy outer colors while being constructed, so that order
 * must be kept. The four pair getters return anonymous objects that pair secondaryMid with one
 * ColorPalette entry.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import app.theme.SliderColors.ColorPair
import app.theme.SliderColors.StateColorSets
import app.theme.SliderColors.StateColorSets.ColorStyle

/**
 * Every getter runs only on a fully constructed instance, so returning fields declared lower down
 * is valid.
 */
class LightColorScheme : SliderColors {
    override fun containerColor(): Color = hint
    override fun contentColor(): Color = containerHigh
    override fun borderColor(): Color = containerMid
    override fun disabledBorderColor(): Color = inversePrimary
    override fun disabledContentColor(): Color = secondaryDark
    override fun focusColor(): Color = secondaryAccent
    override fun hoverColor(): Color = secondaryMid
    /**
     * checkedColors() yields surfacePair: secondaryMid first, ColorPalette.Primary second.
     */
    override fun checkedColors(): ColorPair = surfacePair
    override fun enabledTrackColor(): Color = tertiaryAccent

    override fun checkedThumbColor(): Color = errorDeep

    override fun uncheckedThumbColor(): Color = onSurfaceLight

    override fun pressedColor(): Color = hintDim

    override fun selectedTrackColor(): Color = shadow

    override fun unselectedTrackColor(): Color = primaryDeepest

    /**
     * trackColors() yields primaryPair, which pairs secondaryMid with ColorPalette.Tertiary.
     */
    override fun trackColors(): ColorPair = primaryPair

    override fun tickColor(): Color = surfaceTint

    override fun iconColor(): Color = errorContainer

    override fun labelColor(): Color = tertiaryLight

    override fun errorPinkColor(): Color = errorPink

    /**
     * Constructs a fresh TrackColors bound to this scheme on each call, unlike the cached pairs
     * and roles.
     */
    override fun trackShape(): TrackColors = TrackColors(this)

    /**
     * The same StateColorSets object is returned on every call; it is created during construction.
     */
    override fun stateColorSets(): StateColorSets = colorRoles

    override fun enabledThumbColor(): Color = surfaceWhite

    override fun errorColor(): Color = secondaryMuted

    override fun activeTickColor(): Color = primaryVivid

    override fun inactiveTickColor(): Color = primaryMid

    /**
     * thumbColors() gives containerPair, which is secondaryMid with ColorPalette.Surface.
     */
    override fun thumbColors(): ColorPair = containerPair

    override fun thumbBorderColor(): Color = primaryDeep

    override fun surfaceColor(): Color = primaryLight

    override fun onSurfaceColor(): Color = inverseText

    override fun shadowColor(): Color = outlineTone

    override fun overlayColor(): Color = secondaryDeep

    /**
     * indicatorColors() gives inversePair, which is secondaryMid with ColorPalette.Outline.
     */
    override fun indicatorColors(): ColorPair = inversePair

    override fun dividerColor(): Color = black

    override fun highlightColor(): Color = white

    override fun dimmedColor(): Color = errorTint

    override fun colorSet(): ColorPresets = ColorPresets(this)

    override fun activeContainerColor(): Color = outlineVariant
    override fun inactiveContainerColor(): Color = inverseSurface
    override fun selectedContentColor(): Color = scrim
    override fun unselectedContentColor(): Color = containerLowest
    override fun placeholderColor(): Color = errorBlack

    @Composable
    override fun animatedColor(): Color = super.animatedColor()

    override fun haloColor(): Color = containerLow
    /**
     * Base colors. Later aliases and every role class read these, so they must stay above
     * colorRoles.
     */
    private val black = Color(0xFF000000)
    private val white = Color(0xFFFFFFFF)
    private val primaryLight = Color(0xFF8E8E93)
    private val primaryMid = Color(0xFF636366)
    private val primaryDeep = Color(0xFF48484A)
    private val primaryVivid = Color(0xFF3A3A3C)
    private val primaryDeepest = Color(0xFF2C2C2E)
    private val primaryDarkest = Color(0xFF1C1C1E)
    private val surfaceWhite = Color(0xFFFFFFFF)
    /**
     * One base with only the alpha changed by copy: 0.6f, 0.3f and 0.18f, meaning 60%, 30% and 18%
     * opacity.
     */
    private val surfaceTint = Color(0xFFEBEBF5).copy(alpha = 0.6f)
    private val surfaceTintVariant = Color(0xFFEBEBF5).copy(alpha = 0.3f)
    private val borderLight = Color(0xFFEBEBF5).copy(alpha = 0.18f)
    /**
     * Container shades here run from alpha 0.36f down to 0.18f, against 0.2f down to 0.08f in
     * DarkColorScheme.
     */
    private val containerHigh = Color(0xFF787880).copy(alpha = 0.36f)
    private val containerMid = Color(0xFF787880).copy(alpha = 0.32f)
    private val containerLow = Color(0xFF767680).copy(alpha = 0.24f)
    private val containerLowest = Color(0xFF747480).copy(alpha = 0.18f)
    private val onSurfaceText = Color(0xFFF8F8FC)
    private val onSurfaceLight = Color(0xFF121212)
    private val secondaryAccent = Color(0xFF1C1C1E)
    private val secondaryDeep = Color(0xFF2C2C2E)
    private val secondaryDark = Color(0xFF1C1C1E)
    private val secondaryMid = Color(0xFF2C2C2E)
    private val secondaryMuted = Color(0xFF3A3A3C)
    private val tertiaryAccent = Color(0xFF545458).copy(alpha = 0.6f)
    private val tertiaryLight = Color(0xFF38383A)
    private val tertiaryMuted = Color(0xFFFD9592)
    private val errorBlack = Color(0xFF000000)
    private val errorPink = Color(0xFFFD9592)
    private val errorTint = Color(0xFFF15F81)
    private val errorContainer = Color(0xFFDF5F81)
    private val errorDeep = Color(0xFFF15F81)
    private val outlineTone = Color(0xFFF47496)
    private val outlineLight = Color(0xFFF590AB)
    private val outlineVariant = Color(0xFFF9C437)

    private val scrim = Color(0xFF9F733B).copy(alpha = 0.25f)
    private val inverseSurface = Color(0xFF32BCAD)
    private val inversePrimary = Color(0xFF1DB7FF)
    private val inverseText = Color(0xFFF3FBFE)
    private val shadowSoft = Color(0xFFC7C7CC)
    private val shadow = Color(0xFF1D737E)
    /**
     * Derived from shadow, so it has to follow that field. Alpha 0.5f gives half opacity.
     */
    private val shadowAlpha = shadow.copy(alpha = 0.5f)
    private val hint = Color(0xFF52448E)
    private val hintDim = Color(0xFF584891)

    /**
     * Role classes snapshot outer colors at construction and expose them under crossed names:
     * baseColor() returns laymColor, and rippleTint() returns the field named baseColor. For the
     * primary role, baseColor() is outer.primaryDarkest, rippleTint() is outer.primaryLight, and
     * iconTint() returns that same primaryLight through midColor.
     */
    private class PrimaryRoleColors(outer: LightColorScheme) : ColorStyle {
        private val baseColor = outer.primaryLight
        private val baseDup = outer.white
        private val midColor = baseColor
        private val midDup = outer.white
        private val laymColor = outer.primaryDarkest
        private val labeColor = outer.white
        private val base = outer.surfaceTint

        override fun baseColor() = laymColor
        override fun borderColor() = midDup
        override fun textColor() = base
        override fun iconTint() = midColor
        override fun overlayTint() = labeColor
        override fun shadowTint() = baseDup
        override fun rippleTint() = baseColor
    }


    /**
     * Secondary role: borderColor(), iconTint(), overlayTint() and shadowTint() all resolve to
     * outer.primaryLight, while rippleTint() gives outer.primaryVivid.
     */
    private class SecondaryRoleColors(outer: LightColorScheme) : ColorStyle {
        private val baseColor = outer.primaryVivid
        private val baseDup = outer.primaryLight
        private val midColor = baseDup
        private val midDup = outer.primaryLight
        private val laymColor = outer.primaryDarkest
        private val labeColor = outer.primaryLight
        private val base = outer.surfaceTint

        override fun baseColor() = laymColor
        override fun borderColor() = midDup
        override fun textColor() = base
        override fun iconTint() = midColor
        override fun overlayTint() = labeColor
        override fun shadowTint() = baseDup
        override fun rippleTint() = baseColor
    }


    /**
     * Tertiary role: midDup aliases baseColor, so borderColor() and rippleTint() both give
     * outer.tertiaryMuted.
     */
    private class TertiaryRoleColors(outer: LightColorScheme) : ColorStyle {
        private val baseColor = outer.tertiaryMuted
        private val baseDup = outer.white
        private val midColor = outer.primaryLight
        private val midDup = baseColor
        private val laymColor = outer.primaryDarkest
        private val labeColor = outer.white
        private val base = outer.surfaceTint

        override fun baseColor() = laymColor
        override fun borderColor() = midDup
        override fun textColor() = base
        override fun iconTint() = midColor
        override fun overlayTint() = labeColor
        override fun shadowTint() = baseDup
        override fun rippleTint() = baseColor
    }


    /**
     * Error role, served for the enabled state. It differs from the primary role only in
     * baseColor(), which is outer.black, and rippleTint(), which is outer.primaryVivid.
     */
    private class ErrorRoleColors(outer: LightColorScheme) : ColorStyle {
        private val baseColor = outer.primaryVivid
        private val baseDup = outer.white
        private val midColor = outer.primaryLight
        private val midDup = outer.white
        private val laymColor = outer.black
        private val labeColor = outer.white
        private val base = outer.surfaceTint
        override fun baseColor() = laymColor
        override fun borderColor() = midDup
        override fun textColor() = base
        override fun iconTint() = midColor
        override fun overlayTint() = labeColor
        override fun shadowTint() = baseDup
        override fun rippleTint() = baseColor
    }


    /**
     * Created after the color fields because the role constructors read them.
     * this@LightColorScheme passes the scheme rather than this anonymous object. Mapping: enabled
     * to error, disabled to secondary, pressed to tertiary, selected to primary.
     */
    private val colorRoles = object : StateColorSets {

        private val primaryStyle = PrimaryRoleColors(this@LightColorScheme)
        private val errorStyle = ErrorRoleColors(this@LightColorScheme)
        private val secondaryStyle = SecondaryRoleColors(this@LightColorScheme)
        private val tertiaryStyle = TertiaryRoleColors(this@LightColorScheme)

        override fun enabledStyle(): ColorStyle = errorStyle
        override fun disabledStyle(): ColorStyle = secondaryStyle
        override fun pressedStyle(): ColorStyle = tertiaryStyle
        override fun selectedStyle(): ColorStyle = primaryStyle
    }


    /**
     * Each pair reads secondaryMid whenever firstColor() is called, and only secondColor() differs
     * among the four pairs.
     */
    private val containerPair = object : ColorPair {
        override fun firstColor() = secondaryMid
        override fun secondColor() = ColorPalette.Surface
    }


    private val inversePair = object : ColorPair {
        override fun firstColor() = secondaryMid
        override fun secondColor() = ColorPalette.Outline
    }


    private val surfacePair = object : ColorPair {
        override fun firstColor() = secondaryMid
        override fun secondColor() = ColorPalette.Primary
    }


    private val primaryPair = object : ColorPair {
        override fun firstColor() = secondaryMid
        override fun secondColor() = ColorPalette.Tertiary
    }
}
