/*
 * Lays out the repeat top-up confirmation as a column. A top bar with a back button comes first,
 * then a body text that inserts the given amount, then a secondary deny button and a confirm
 * button in the default style. The back arrow and the deny button both call onBack, so they leave
 * in the same way. Only the confirm button calls onConfirmTopUp.
 */
package app.topup.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import nz.alrevia.app.R
import app.infosheet.ui.InfoSheetLocals
import app.ui.ButtonStyle
import app.ui.TextButton
import androidx.compose.foundation.layout.imePadding as innerInsetPadding
import androidx.compose.foundation.layout.navigationBarsPadding as outerInsetPadding
import app.ui.toolbar.BackButton
import app.ui.toolbar.TopBar

@Composable
fun TopUpConfirmationContent(
    onBack: () -> Unit,
    onConfirmTopUp: () -> Unit,
    amountString: String,
    modifier: Modifier = Modifier,
) {
    // The typography comes from a composition local, so the body text follows whatever styles the
    // surrounding sheet provides.
    val appTypography = InfoSheetLocals.flag.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .innerInsetPadding()
            .outerInsetPadding()
    ) {
        TopBar(
            title = stringResource(R.string.title_repeat_top_up_confirmation),
            leading = {
                BackButton(onClick = onBack)
            }
        )

        Text(
            modifier = Modifier.padding(vertical = 16.dp),
            style = appTypography.body,
            text = stringResource(R.string.body_repeat_top_up_confirmation, amountString)
        )

        TextButton(
            text = stringResource(R.string.button_deny_confirm_top_up),
            onClick = { onBack() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            style = ButtonStyle.Secondary,
        )

        TextButton(
            text = stringResource(R.string.button_confirm_top_up),
            onClick = { onConfirmTopUp() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
        )
    }
}
