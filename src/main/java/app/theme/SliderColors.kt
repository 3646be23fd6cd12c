/*
 * Defines the palette contract that theme code reads colors from: implementations answer one
 * method per color, and nested interfaces group colors by interaction state or into pairs. Two
 * composable helpers sit on top, one mapping an InputStatus to a ColorStyle and one choosing a
 * thumb color. Both read the palette or a flag from InfoSheetLocals, so their result depends on
 * the values provided at the call site.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.infosheet.ui.InfoSheetLocals
import app.ui.textfield.InputStatus

/**
 * Colors are Compose Color values.
 */
interface SliderColors {
    interface StateColorSets {
        interface ColorStyle {
            fun baseColor(): Color
            fun overlayTint(): Color
            fun borderColor(): Color
            fun shadowTint(): Color
            fun textColor(): Color
            fun rippleTint(): Color
            fun iconTint(): Color

            companion object {
                @Composable
                public fun InputStatus.styleFor(selected: Boolean): ColorStyle {
                    val colors = InfoSheetLocals.viewModelFactory.current;
                    return when (this) {
                        InputStatus.Default -> {
                            if (selected) {
                                colors.stateColorSets().selectedStyle();
                            } else {
                                colors.stateColorSets().enabledStyle();
                            }
                        }
                        InputStatus.Error -> {
                            colors.stateColorSets().pressedStyle();
                        }
                        InputStatus.Disabled -> {
                            colors.stateColorSets().disabledStyle();
                        }
                    }
                }
            }
        }

        fun enabledStyle(): ColorStyle
        fun pressedStyle(): ColorStyle
        fun selectedStyle(): ColorStyle
        fun disabledStyle(): ColorStyle
    }

    /**
     * The three nested sets in ColorPresets implement this; see there for which stored color each
     * value returns.
     */
    interface StateColors {
        val containerValue: Color
        val contentValue: Color
        val focusValue: Color
        val borderValue: Color
        val hoverValue: Color
        val pressedValue: Color
    }

    interface ColorPair {
        fun firstColor(): Color
        fun secondColor(): Color
    }

    fun surfaceColor(): Color
    fun labelColor(): Color
    fun tickColor(): Color
    fun iconColor(): Color
    fun containerColor(): Color
    fun contentColor(): Color
    fun borderColor(): Color
    fun checkedColors(): ColorPair
    /**
     * Nullable, unlike every other color getter here, so callers must handle an implementation
     * that returns null.
     */
    fun trackShape(): TrackColors?
    fun trackColors(): ColorPair
    fun thumbColors(): ColorPair
    fun activeContainerColor(): Color
    fun placeholderColor(): Color
    fun inactiveContainerColor(): Color
    fun selectedContentColor(): Color
    fun unselectedContentColor(): Color
    fun enabledThumbColor(): Color
    fun enabledTrackColor(): Color
    fun activeTickColor(): Color
    fun inactiveTickColor(): Color
    fun thumbBorderColor(): Color
    fun onSurfaceColor(): Color
    fun shadowColor(): Color
    fun overlayColor(): Color
    fun indicatorColors(): ColorPair
    fun dividerColor(): Color
    fun highlightColor(): Color
    fun disabledContentColor(): Color
    fun disabledBorderColor(): Color
    fun errorPinkColor(): Color
    fun focusColor(): Color
    fun hoverColor(): Color
    fun selectedTrackColor(): Color
    fun unselectedTrackColor(): Color
    fun pressedColor(): Color
    fun colorSet(): ColorPresets
    fun stateColorSets(): StateColorSets
    fun dimmedColor(): Color
    fun uncheckedThumbColor(): Color
    fun checkedThumbColor(): Color
    fun errorColor(): Color
    fun haloColor(): Color

    @Composable
    fun animatedColor(): Color {
        // A false stateHolder gives checkedThumbColor(), and a true one gives
        // uncheckedThumbColor().
        return if (!InfoSheetLocals.stateHolder.current) checkedThumbColor() else uncheckedThumbColor();
    }
}
