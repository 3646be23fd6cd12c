package app.ui.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * The base of a bottom sheet's surface: it spans the full width, its height following its content.
 */
fun Modifier.sheetBase(): Modifier = fillMaxWidth()
