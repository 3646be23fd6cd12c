/*
 * Draws the loading footer of the paged transaction list as a spinner inside a full-width padded
 * box.
 */
package app.history.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The row at the end of the transaction history while its next page loads: a small spinner
 * centred across the list.
 */
@Composable
fun LoadingItem(modifier: Modifier = Modifier) {
    // Full width with centred content keeps the spinner in the middle of the list, whatever the
    // caller's modifier sets.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // At 24 dp with a 2 dp stroke the spinner stays small beside the rows; its colour comes
        // from the theme.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppTheme.colors.loadingIndicatorColor,
            strokeWidth = 2.dp,
        )
    }
}
