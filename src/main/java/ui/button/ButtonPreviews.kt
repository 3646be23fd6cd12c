/*
 * Holds ready-made composable content lambdas, such as icons, a logo and toggles in both states,
 * to pass as slot content when previewing buttons.
 */
package ui.button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nz.alrevia.app.R
import app.theme.LocalAppColors

object ButtonPreviews {
    /**
     * Draws nothing, for previewing a button without content.
     */
    val emptyContent: @Composable () -> Unit = {}
    /**
     * The logo is decorative: a null contentDescription keeps it out of accessibility services.
     */
    val logoContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.stripe_logo),
            contentDescription = null,
        )
    }
    val backIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back icon",
            tint = LocalAppColors.current.iconColor,
        )
    }
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close icon",
            tint = LocalAppColors.current.iconColor,
        )
    }
    /**
     * The off state passes only the callback; the on state passes true first.
     */
    val toggleOffContent: @Composable () -> Unit = { Toggle {} }
    val toggleOnContent: @Composable () -> Unit = { Toggle(true) {} }
}
