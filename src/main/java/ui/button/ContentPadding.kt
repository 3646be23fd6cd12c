package ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// [padding] is used as the corner radius of the button shape, in dp.
sealed class ContentPadding(open val padding: Float) {
    /**
     * Corners use 12 dp while content gets 16 dp on every side.
     */
    object DefaultPadding : ContentPadding(padding = 12f) {
        @Composable
        override fun paddingValues(): PaddingValues = PaddingValues(all = 16.dp)
    }

    @Composable
    abstract fun paddingValues(): PaddingValues
}
