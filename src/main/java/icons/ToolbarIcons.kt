package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import nz.alrevia.app.R

/**
 * Icons drawn in the toolbar.
 */
object ToolbarIcons {
    /** The back arrow of the navigation button. */
    @Composable
    fun back(): Painter = painterResource(R.drawable.ic_arrow_back)
}
