package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import model.ItemModel

private class ScreenHeightModifier(
    private val filterItem: ItemModel,
) : (Modifier, Composer?, Int) -> Modifier {

    /**
     * The filterItem field is never read, and composer and i are ignored.
     */
    override fun invoke(
        modifier: Modifier,
        composer: Composer?,
        i: Int,
    ): Modifier {
        // Caps the height at the device's screen height.
        return modifier
            .padding(SearchSpacing.mediumPadding)
            .sizeIn(
                maxHeight =
                    LocalConfiguration.current.screenHeightDp.dp,
            )
            .fillMaxWidth()
    }
}
