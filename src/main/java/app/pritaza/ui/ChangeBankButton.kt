/*
 * Shows the change-bank button for the current top-up state.
 */
package app.pritaza.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ButtonState
import app.ui.IconTextButton
import nz.alrevia.app.R

/**
 * "Change bank" button; disabled while the button state is loading.
 */
@Composable
fun ChangeBankButton(
    state: ElteTiaState,
    onChangeBank: () -> Unit,
) {
    // The action is remembered per onChangeBank, so recompositions reuse one ChangeBankAction
    // until the callback changes; the last argument is false only while buttonState is Loading.
    IconTextButton(
        stringResource(R.string.instant_bank_top_up_change_bank),
        remember(onChangeBank) { ChangeBankAction(onChangeBank) },
        Modifier.padding(end = 4.dp),
        state.buttonState != ButtonState.Loading,
    )
}
