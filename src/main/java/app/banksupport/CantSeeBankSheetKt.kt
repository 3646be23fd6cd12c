/*
 * Draws a sheet where the user marks which banks from a fixed list they can't find, then submits
 * that choice. The sheet holds no state of its own: the caller supplies the selected names, and
 * each tap only reports a bank name through onBankToggle. A row's tick changes only after the
 * caller adds or removes that name and recomposes with the new list. The submit button's state and
 * action also come from the caller.
 */
package app.banksupport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import app.theme.LocalAppColors
import androidx.compose.foundation.layout.navigationBarsPadding as decorated
import app.ui.toolbar.BackButton
import app.ui.toolbar.TopBar
import app.ui.ButtonState
import app.ui.ButtonStyle
import app.ui.TextButton
import nz.alrevia.app.R

/**
 * Rows appear in this order. Each entry is both the label shown and the key passed to
 * onBankToggle, so selected names must match these strings exactly.
 */
val bankOptions = listOf("ASB", "ANZ", "Kiwibank", "SBS", "Co-op", "TSB", "Heartland", "Rabobank")

@Composable
fun CantSeeBankSheet(
    selectedUnsupportedBanks: List<String>,
    buttonState: ButtonState,
    onBankToggle: (String) -> Unit,
    onBackPress: () -> Unit,
    onSubmitPress: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The navigation-bar inset is applied after the 16dp padding, so the inset is added inside
    // that padding.
    Column(
        modifier = modifier
            .padding(16.dp)
            .decorated(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            title = stringResource(R.string.cant_see_bank_sheet_heading),
            modifier = Modifier
                .padding(bottom = 16.dp),
            leading = {
                BackButton(
                    onClick = onBackPress
                )
            }
        )

        Text(
            text = stringResource(R.string.cant_see_bank_sheet_body),
            style = InfoSheetLocals.flag.current.body,
            modifier = Modifier
                .padding(bottom = 16.dp)
        )

        // Selected names that are not in bankOptions are never shown. A name listed twice still
        // just shows as checked.
        for (bank in bankOptions) {
            val isSelected = selectedUnsupportedBanks.contains(bank)
            // Merging descendants makes the row one checkbox node for accessibility. Tapping
            // anywhere on the row toggles that bank through the same callback as the Checkbox.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) { }
                    .toggleable(
                        value = isSelected,
                        enabled = true,
                        role = Role.Checkbox,
                        onValueChange = { onBankToggle.invoke(bank) }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Gives the same result as isSelected, because both check the same list for the
                // same bank.
                val checked = selectedUnsupportedBanks.contains(bank)
                // A tap on the box itself is handled here rather than by the row, so each tap
                // sends one toggle for this bank.
                Checkbox(
                    checked = checked,
                    onCheckedChange = { onBankToggle(bank) },
                    colors = CheckboxDefaults.colors(LocalAppColors.current.accent)
                )

                Text(
                    text = bank,
                    style = InfoSheetLocals.flag.current.body,
                    modifier = Modifier
                )
            }
        }

        // Sends no selection data. onSubmitPress must read the choices from the caller's own
        // state.
        TextButton(
            text = stringResource(R.string.cant_see_bank_submit),
            onClick = onSubmitPress,
            state = buttonState,
            style = ButtonStyle.Secondary,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        )
    }
}
