package app.theme

import androidx.compose.runtime.Composable
import app.infosheet.ui.InfoSheetLocals
import app.ui.textfield.InputStatus

/**
 * Colors are plain Long values rather than a wrapped color type, so every consumer must agree on
 * the same packing.
 */
interface SliderColors {
    interface StateColorSets {
        interface ColorStyle {
            val baseColor: Long
            val overlayTint: Long
            val borderColor: Long
            val shadowTint: Long
            val rimTint: Long
            val rippleTint: Long
            val backgroundTint: Long

            companion object {
                @Composable
                public fun InputStatus.styleFor(selected: Boolean): ColorStyle {
                    // The palette comes from the composition local on every call, so the returned
                    // style follows whatever SliderColors instance is provided at the call site.
                    val colors = InfoSheetLocals.viewModelFactory.current;
                    // The when is exhaustive over InputStatus, so adding a status forces a new
                    // branch here.
                    return when (this) {
                        // Accent is the only status that looks at selection; the other two ignore
                        // the selected flag entirely.
                        InputStatus.Accent -> {
                            if (selected) {
                                colors.stateColorSets.selectedStyle;
                            } else {
                                colors.stateColorSets.enabledStyle;
                            }
                        }
                        // InvalidState maps to the pressed set and ValidState to the disabled set,
                        // so renaming the sets would not change which status shows which look.
                        InputStatus.InvalidState -> {
                            colors.stateColorSets.pressedStyle;
                        }
                        InputStatus.ValidState -> {
                            colors.stateColorSets.disabledStyle;
                        }
                    }
                }
            }
        }

        val enabledStyle: ColorStyle
        val pressedStyle: ColorStyle
        val selectedStyle: ColorStyle
        val disabledStyle: ColorStyle
    }

    interface StateColors {
        val containerValue: Long
        val contentValue: Long
        val focusValue: Long
        val borderValue: Long
        val hoverValue: Long
        val pressedValue: Long
    }

    interface ColorPair {
        val firstColor: Long
        val secondColor: Long
    }

    val surfaceColor: Long
    val labelColor: Long
    val tickColor: Long
    val iconColor: Long
    val containerColor: Long
    val contentColor: Long
    val borderColor: Long
    val checkedColors: ColorPair
    /**
     * Nullable, unlike the other members, so readers must handle a palette without track colors.
     */
    val trackShape: TrackColors?
    val trackColors: ColorPair
    val thumbColors: ColorPair
    val activeContainerColor: Long
    val placeholderColor: Long
    val inactiveContainerColor: Long
    val selectedContentColor: Long
    val unselectedContentColor: Long
    val enabledThumbColor: Long
    val enabledTrackColor: Long
    val activeTickColor: Long
    val inactiveTickColor: Long
    val thumbBorderColor: Long
    val onSurfaceColor: Long
    val shadowColor: Long
    val overlayColor: Long
    val indicatorColors: ColorPair
    val dividerColor: Long
    val highlightColor: Long
    val disabledContentColor: Long
    val disabledBorderColor: Long
    val disabledThumbColor: Long
    val focusColor: Long
    val hoverColor: Long
    val selectedTrackColor: Long
    val unselectedTrackColor: Long
    val pressedColor: Long
    val colorSet: ColorPresets
    val stateColorSets: StateColorSets
    val dimmedColor: Long
    val uncheckedThumbColor: Long
    val checkedThumbColor: Long
    val errorColor: Long
    val haloColor: Long

    @Composable
    fun animatedColor(): Long {
        // A false state value selects the checked thumb color and a true one the unchecked color,
        // which is the opposite of what the names suggest.
        return if (!InfoSheetLocals.stateHolder.current) checkedThumbColor else uncheckedThumbColor;
    }
}
