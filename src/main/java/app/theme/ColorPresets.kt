package app.theme

import f1.d0_2

/**
 * Builds all three state sets eagerly from one palette, so they reflect the palette as it was at
 * construction time.
 */
public class ColorPresets(
    colors: SliderColors
) {
    public val activeColors: ActiveColors
    public val checkedColors: CheckedColors
    public val inactiveColors: InactiveColors

    /**
     * Each set only reads from the palette, so the order of these three calls does not matter.
     */
    init {
        activeColors = ActiveColors(colors);
        checkedColors = CheckedColors(colors);
        inactiveColors = InactiveColors(colors);
    }

    public class InactiveColors(
        colors: SliderColors
    ) : SliderColors.StateColors {
        public final val borderColor: Long
        public final val containerColor: Long
        public final val contentColor: Long
        public final val focusColor: Long
        public final val hoverColor: Long
        public final val pressedColor: Long

        /**
         * The getters cross-map fields: the container value returns contentColor, the content
         * value returns hoverColor, the border value returns containerColor and the hover value
         * returns borderColor. Only focus and pressed map straight through.
         */
        public override val containerValue: Long
            get() {
                return contentColor;
            }

        public override val contentValue: Long
            get() {
                return hoverColor;
            }

        public override val borderValue: Long
            get() {
                return containerColor;
            }

        public override val hoverValue: Long
            get() {
                return borderColor;
            }

        public override val focusValue: Long
            get() {
                return focusColor;
            }

        public override val pressedValue: Long
            get() {
                return pressedColor;
            }

        /**
         * Identical to ActiveColors except contentColor, which takes shadowColor here and
         * checkedThumbColor there.
         */
        init {
            containerColor = colors.highlightColor;
            // The surface color is passed through d0_2.b with 0.38, and all three sets use the
            // same value.
            borderColor = d0_2.b(colors.surfaceColor, 0.38F);
            contentColor = colors.shadowColor;
            focusColor = colors.activeTickColor;
            // Hover and pressed share one fixed value, so this state shows no separate hover or
            // press feedback.
            hoverColor = d0_2.i;
            pressedColor = d0_2.i;
        }
    }

    public class ActiveColors(
        colors: SliderColors
    ) : SliderColors.StateColors {
        public final val borderColor: Long
        public final val containerColor: Long
        public final val contentColor: Long
        public final val focusColor: Long
        public final val hoverColor: Long
        public final val pressedColor: Long

        public override val containerValue: Long
            get() {
                return contentColor;
            }

        public override val contentValue: Long
            get() {
                return hoverColor;
            }

        public override val borderValue: Long
            get() {
                return containerColor;
            }

        public override val hoverValue: Long
            get() {
                return borderColor;
            }

        public override val focusValue: Long
            get() {
                return focusColor;
            }

        public override val pressedValue: Long
            get() {
                return pressedColor;
            }

        init {
            containerColor = colors.highlightColor;
            borderColor = d0_2.b(colors.surfaceColor, 0.38F);
            contentColor = colors.checkedThumbColor;
            focusColor = colors.activeTickColor;
            hoverColor = d0_2.i;
            pressedColor = d0_2.i;
        }
    }

    public class CheckedColors(
        colors: SliderColors
    ) : SliderColors.StateColors {
        public final val borderColor: Long
        public final val containerColor: Long
        public final val contentColor: Long
        public final val focusColor: Long
        public final val hoverColor: Long
        public final val pressedColor: Long

        public override val containerValue: Long
            get() {
                return contentColor;
            }

        public override val contentValue: Long
            get() {
                return hoverColor;
            }

        public override val borderValue: Long
            get() {
                return containerColor;
            }

        public override val hoverValue: Long
            get() {
                return borderColor;
            }

        public override val focusValue: Long
            get() {
                return focusColor;
            }

        public override val pressedValue: Long
            get() {
                return pressedColor;
            }

        /**
         * Here containerValue resolves to the fixed d0_2.i, and contentValue and borderValue both
         * resolve to checkedThumbColor.
         */
        init {
            containerColor = colors.checkedThumbColor;
            borderColor = d0_2.b(colors.surfaceColor, 0.38F);
            contentColor = d0_2.i;
            // This assignment must follow contentColor's, because Kotlin rejects reading a val
            // before it is assigned in init.
            focusColor = contentColor;
            hoverColor = colors.checkedThumbColor;
            pressedColor = colors.activeTickColor;
        }
    }
}
