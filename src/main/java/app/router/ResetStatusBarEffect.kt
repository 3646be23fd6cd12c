package app.router

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Effect: Reset the status bar when the destination changes.
 * <br>
 * Sets the status bar color, passing the inverse of [darkIcons] as the icon flag.
 *
 * @param statusBarController Controller for managing status bar appearance
 * @param darkIcons Flag whose inverse is passed to the status bar controller
 */
internal class ResetStatusBarEffect(
    private val statusBarController: SystemUiController,
    private val darkIcons: Boolean,
) {
    /**
     * Executes the reset status bar effect.
     */
    suspend operator fun invoke() {
        // The icon flag is inverted: darkIcons true passes false.
        statusBarController.setStatusBarColor(
            Color.Transparent,
            !darkIcons,
        )
    }
}
