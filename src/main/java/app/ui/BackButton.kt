package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The back button of app.ui.toolbar. */
@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = app.ui.toolbar.BackButton(onClick, modifier)
