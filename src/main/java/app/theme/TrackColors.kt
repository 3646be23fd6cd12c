package app.theme

import androidx.compose.ui.graphics.Color

public class TrackColors(
    colors: SliderColors
) {
    public final val shadowColor: Color
    public final val thumbColor: Color
    public final val tickColor: Color
    public final val trackColor: Color

    init {
        thumbColor = colors.checkedThumbColor();
        trackColor = colors.surfaceColor();
        // Only the tick color is transformed, to alpha 0.16. The other three are
        // copied from the palette unchanged.
        tickColor = colors.tickColor().copy(alpha = 0.16F);
        shadowColor = colors.iconColor();
    }
}
