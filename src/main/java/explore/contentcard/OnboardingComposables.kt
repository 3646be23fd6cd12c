package explore.contentcard

import androidx.compose.foundation.layout.h_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetLocals
import app.theme.SliderColors
import l0.c_2
import u.AnimatedVisibilityScope

object OnboardingComposables {
    /**
     * The cast throws ClassCastException unless the composition local currently holds a
     * SliderColors, so this preview needs that local to be provided.
     */
    val previewContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            c_2.a(),
            contentDescription = null,
            modifier = h_2.p(Modifier.Companion, 20f),
            tint = (InfoSheetLocals.viewModelFactory.current as SliderColors).highlightColor(),
        )
    }
}
