/*
 * Holds a composable lambda, run inside an AnimatedVisibilityScope, that draws a 20dp filled check
 * icon with no content description.
 */
package explore.contentcard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetLocals
import app.theme.SliderColors
import androidx.compose.ui.unit.dp

object OnboardingComposables {
    val previewContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            Icons.Filled.Check,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = (InfoSheetLocals.viewModelFactory.current as SliderColors).highlightColor(),
        )
    }
}
