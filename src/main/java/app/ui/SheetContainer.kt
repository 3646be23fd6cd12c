package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/**
 * Lays out a bottom sheet's content: as wide as the sheet and clear of the navigation bar.
 */
fun Modifier.sheetContainer(): Modifier = fillMaxWidth().navigationBarsPadding()
