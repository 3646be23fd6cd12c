/*
 * Composable modifier builder that pads by 16 dp, caps the height at the screen height read from
 * LocalConfiguration, and then fills the available width.
 */
package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.model.ItemModel

/**
 * Padding is applied before sizeIn, so on a 640 dp screen the content stops at 640 dp while the
 * padded element can reach 672 dp.
 */
private class ScreenHeightModifier(
    private val filterItem: ItemModel,
) : @Composable (Modifier) -> Modifier {

    /**
     * The filterItem field is never read.
     */
    @Composable
    override fun invoke(
        modifier: Modifier,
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
