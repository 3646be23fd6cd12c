/*
 * Places a back button and the centred error screen in one full-size box, and picks the colour of
 * the back arrow from the palette before drawing it.
 */
package app.async

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.infosheet.ui.InfoSheetLocals
import app.ui.toolbar.BackButton
import flow.FailureKind

/**
 * [LoadingErrorScreen] of a screen that can be left: the failure message and retry button, with a
 * back button at the top start. In [Palette.LightDark] the back arrow takes the loader's arrow
 * colour; on the melon background it keeps the content colour.
 */
@Composable
fun LoadingErrorScreen(
    modifier: Modifier = Modifier,
    errorCategory: FailureKind,
    onRetry: () -> Unit,
    onBackPress: () -> Unit,
    mode: Palette,
) {
    Box(modifier = modifier.fillMaxSize()) {
        val arrowColor = if (mode == Palette.LightDark) {
            InfoSheetLocals.viewModelFactory.current.checkedThumbColor()
        } else {
            LocalContentColor.current
        }
        // Only the back button gets the new content colour; the error screen lies outside this
        // provider and keeps the surrounding one.
        CompositionLocalProvider(LocalContentColor provides arrowColor) {
            BackButton(onClick = onBackPress, modifier = Modifier.align(Alignment.TopStart))
        }
        // The error screen also fills the box and is drawn after the back button, so it lies above
        // the button in z-order.
        LoadingErrorScreen(
            failure = errorCategory,
            onRetry = onRetry,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
