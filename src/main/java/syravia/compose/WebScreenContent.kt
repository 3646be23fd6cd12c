/*
 * Holds the placeholder shown while the web wrapper loads, which is a full-size coloured box with
 * a loader centred in it.
 */
package syravia.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetLocals.viewModelFactory as LocalAppColors
import ui.loading.PineappleLoader

internal object WebScreenContent {

    /**
     * Typed as an AnimatedVisibilityScope extension so it can be passed where animated content is
     * expected. The background and the loader take their two colours from the same value read from
     * LocalAppColors.
     */
    val contentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        val colors = LocalAppColors.current
        Box(
            modifier = Modifier
                .background(color = colors.uncheckedThumbColor())
                .fillMaxSize(),
            content = {
                PineappleLoader(
                    contentDescription = "Loading Web Wrapper",
                    modifier = Modifier.align(alignment = Alignment.Center),
                    color = colors.checkedThumbColor(),
                )
            },
        )
    }
}
