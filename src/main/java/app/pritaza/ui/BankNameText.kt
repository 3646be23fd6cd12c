package app.pritaza.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Name of the selected bank.
 */
@Composable
fun BankNameText(
    state: ElteTiaState,
) {
    // The name is shown exactly as stored, with no formatting.
    Text(state.selectedBank?.name ?: "")
}
