/*
 * Renders the thank-you sheet shown after unsupported banks are submitted: a top bar with a close
 * button, a body message and a full-width done button. The close button and system back both call
 * onClosePress, while only the done button calls onDonePress, so callers can route the two exits
 * differently.
 */
package app.banksupport

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.toolbar.CloseButton
import app.ui.toolbar.TopBar
import app.ui.ButtonStyle
import app.ui.TextButton
import androidx.compose.foundation.layout.navigationBarsPadding as insetsPadding
import app.ui.theme.LocalTypography
import nz.alrevia.app.R

@Composable
internal fun cantSeeBankSheet(
    onClosePress: () -> Unit,
    onDonePress: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 16dp padding sits outside the navigation-bar inset, so the bottom gap is the inset plus
    // 16dp.
    Column(
        modifier = modifier.padding(16.dp).insetsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            title = stringResource(R.string.cant_see_bank_thanks_heading),
            modifier = Modifier.padding(bottom = 16.dp),
            trailing = {
                CloseButton(
                    onClick = onClosePress
                )
            }
        )
        Text(
            text = stringResource(R.string.cant_see_bank_thanks_body),
            modifier = Modifier.padding(bottom = 32.dp),
            style = LocalTypography.current.body
        )

        TextButton(
            text = stringResource(R.string.cant_see_bank_sheet_done),
            onClick = onDonePress,
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Secondary
        )
    }
    // Registered beside the Column in the same composition, so while the sheet is shown a system
    // back press goes to onClosePress instead of other back handlers.
    BackHandler(onBack = onClosePress)
}
