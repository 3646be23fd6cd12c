package eltetia

import androidx.compose.ui.layout.Measured

// Aligns an element by its bottom edge
val ParentAlignmentLookup: (Measured) -> Int = { it.measuredHeight }
