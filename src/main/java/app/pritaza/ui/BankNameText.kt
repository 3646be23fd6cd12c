package app.pritaza.ui

import androidx.compose.runtime.Composable

/**
 * Name of the selected bank.
 */
@Composable
fun BankNameText(
    state: ElteTiaState,
) {
    // The name is shown exactly as stored, with no formatting.
    k0.n6_2.b(state.bankSelection.name)
}
