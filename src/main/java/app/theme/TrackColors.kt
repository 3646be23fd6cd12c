package app.theme

import b20.g_2

public class TrackColors(
    colors: SliderColors
) {
    public final val shadowColor: Long
    public final val thumbColor: Long
    public final val tickColor: Long
    public final val trackColor: Long

    init {
        thumbColor = colors.checkedThumbColor;
        trackColor = colors.surfaceColor;
        // Only the tick color is transformed, with 0.16 passed to g_2.V. The other three are
        // copied from the palette unchanged.
        tickColor = g_2.V(0.16F, colors.tickColor);
        shadowColor = colors.iconColor;
    }
}
