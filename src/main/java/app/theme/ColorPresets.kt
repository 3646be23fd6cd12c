/*
 * Turns one SliderColors into three fixed color sets for the active, checked and inactive states,
 * each exposed through the StateColors interface. The constructor builds all three at once, and
 * each set copies what it needs from the palette in its own init block. The colors are captured
 * once and do not follow later changes in what the SliderColors returns. Each set stores six
 * colors, but its StateColors getters return them under different names, so the getter mapping,
 * not the field name, decides what a caller receives.
 */
package app.theme

import androidx.compose.ui.graphics.Color

public class ColorPresets(
    colors: SliderColors
) {
    public val activeColors: ActiveColors
    public val checkedColors: CheckedColors
    public val inactiveColors: InactiveColors

    /**
     * The three sets do not depend on one another, so their order here does not matter; each calls
     * into colors while it is being built.
     */
    init {
        activeColors = ActiveColors(colors);
        checkedColors = CheckedColors(colors);
        inactiveColors = InactiveColors(colors);
    }

    public class InactiveColors(
        colors: SliderColors
    ) : SliderColors.StateColors {
        public final val borderColor: Color
        public final val containerColor: Color
        public final val contentColor: Color
        public final val focusColor: Color
        public final val hoverColor: Color
        public final val pressedColor: Color

        /**
         * The getters cross over: containerValue returns contentColor, contentValue returns
         * hoverColor, borderValue returns containerColor and hoverValue returns borderColor, while
         * focus and pressed match by name. Here containerValue is shadowColor(), contentValue is
         * Transparent, borderValue is highlightColor() and hoverValue is surfaceColor() at alpha
         * 0.38.
         */
        public override val containerValue: Color
            get() {
                return contentColor;
            }

        public override val contentValue: Color
            get() {
                return hoverColor;
            }

        public override val borderValue: Color
            get() {
                return containerColor;
            }

        public override val hoverValue: Color
            get() {
                return borderColor;
            }

        public override val focusValue: Color
            get() {
                return focusColor;
            }

        public override val pressedValue: Color
            get() {
                return pressedColor;
            }

        init {
            containerColor = colors.highlightColor();
            // The surface color is taken at alpha 0.38, and all three sets use the
            // same value.
            borderColor = colors.surfaceColor().copy(alpha = 0.38F);
            contentColor = colors.shadowColor();
            focusColor = colors.activeTickColor();
            hoverColor = Color.Transparent;
            pressedColor = Color.Transparent;
        }
    }

    /**
     * Built the same way as InactiveColors, except that contentColor, and so containerValue, comes
     * from checkedThumbColor() instead of shadowColor(). Every other value matches the inactive
     * set.
     */
    public class ActiveColors(
        colors: SliderColors
    ) : SliderColors.StateColors {
        public final val borderColor: Color
        public final val containerColor: Color
        public final val contentColor: Color
        public final val focusColor: Color
        public final val hoverColor: Color
        public final val pressedColor: Color

        public override val containerValue: Color
            get() {
                return contentColor;
            }

        public override val contentValue: Color
            get() {
                return hoverColor;
            }

        public override val borderValue: Color
            get() {
                return containerColor;
            }

        public override val hoverValue: Color
            get() {
                return borderColor;
            }

        public override val focusValue: Color
            get() {
                return focusColor;
            }

        public override val pressedValue: Color
            get() {
                return pressedColor;
            }

        init {
            containerColor = colors.highlightColor();
            borderColor = colors.surfaceColor().copy(alpha = 0.38F);
            contentColor = colors.checkedThumbColor();
            focusColor = colors.activeTickColor();
            hoverColor = Color.Transparent;
            pressedColor = Color.Transparent;
        }
    }

    /**
     * Unlike the other two sets, pressedValue here is activeTickColor() and focusValue is
     * Transparent, which reverses their focus and pressed values.
     */
    public class CheckedColors(
        colors: SliderColors
    ) : SliderColors.StateColors {
        public final val borderColor: Color
        public final val containerColor: Color
        public final val contentColor: Color
        public final val focusColor: Color
        public final val hoverColor: Color
        public final val pressedColor: Color

        public override val containerValue: Color
            get() {
                return contentColor;
            }

        public override val contentValue: Color
            get() {
                return hoverColor;
            }

        public override val borderValue: Color
            get() {
                return containerColor;
            }

        public override val hoverValue: Color
            get() {
                return borderColor;
            }

        public override val focusValue: Color
            get() {
                return focusColor;
            }

        public override val pressedValue: Color
            get() {
                return pressedColor;
            }

        /**
         * Here containerValue resolves to the fixed Color.Transparent, and contentValue and borderValue both
         * resolve to checkedThumbColor.
         */
        init {
            containerColor = colors.checkedThumbColor();
            borderColor = colors.surfaceColor().copy(alpha = 0.38F);
            contentColor = Color.Transparent;
            // Reads contentColor, so it must stay after the assignment above; Kotlin rejects
            // reading a val in init before it is assigned.
            focusColor = contentColor;
            hoverColor = colors.checkedThumbColor();
            pressedColor = colors.activeTickColor();
        }
    }
}
