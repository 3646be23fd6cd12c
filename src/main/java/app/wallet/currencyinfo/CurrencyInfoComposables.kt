/*
 * Two lazy-list item lambdas, each adding one vertical gap of fixed height, 40dp or 16dp, with no
 * other content.
 */
package app.wallet.currencyinfo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val spacer40: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(40.dp))
}

internal val spacer16: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
