package app.pritaza.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawing.themeBorder
import app.theme.LocalDarkTheme
import coil.compose.AsyncImage
import nz.alrevia.app.R

/**
 * Logo of the selected bank.
 *
 * The logo URL is picked by [LocalDarkTheme]; the border flag is updated from the image
 * state callback.
 */
@Composable
fun BankLogoContent(
    paymentState: ElteTiaState,
) {
    // Starts visible, so the border shows while the image is still loading.
    val borderVisible = remember { mutableStateOf(true) }
    val darkTheme = LocalDarkTheme.current

    // Dark theme uses the dark logo and light theme the light one.
    val logoUrl = if (darkTheme) paymentState.selectedBank?.logoDarkSmallUrl else paymentState.selectedBank?.logoLightSmallUrl

    val bankLogoContentDescription = stringResource(
        R.string.bank_logo_content_description,
        paymentState.selectedBank?.name ?: ""
    )

    AsyncImage(
        logoUrl,
        bankLogoContentDescription,
        Modifier
            .padding(start = 12.dp, end = 16.dp)
            .size(48.dp)
            .themeBorder(borderVisible.value),
        onState = remember(borderVisible) { ErrorStateToFlag(borderVisible) },
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}
