package effects

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sizes the app's logotype as the login screens show it: 134dp wide, with 8dp above and below.
 */
fun Modifier.logoStyle(): Modifier = width(134.dp).padding(vertical = 8.dp)
