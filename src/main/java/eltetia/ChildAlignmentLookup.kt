package eltetia

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measured

// Aligns text by its first baseline
val ChildAlignmentLookup: (Measured) -> Int = { it[FirstBaseline] }
