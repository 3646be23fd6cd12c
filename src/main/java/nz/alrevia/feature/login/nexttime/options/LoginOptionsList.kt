/*
 * Shows the confirmation page that ends the next-time login setup: a section header built from the
 * chosen option, and a full-width done button below it. The composable keeps no state. It only
 * reads selectedOption and hintText and passes the button tap straight to the caller.
 */
package nz.alrevia.feature.login.nexttime.options

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TextButton as Button
import header.SectionHeader
import login.nexttime.ui.LoginOptionRadioItem
import loginoptions.LoginOption
import nz.alrevia.app.R

/**
 * The "all set" page of the next-time flow: names the chosen way to log in, with the biometric
 * hint when there is one, and a button that ends the flow.
 */
@Composable
fun LoginOptionsList(
    onOptionClick: () -> Unit,
    selectedOption: LoginOption,
    hintText: String?,
    modifier: Modifier = Modifier,
) {
    // Wraps the selected option as a radio item only to reuse its label and supporting text; no
    // radio button is drawn on this page.
    val item = LoginOptionRadioItem(selectedOption)
    // safeDrawingPadding keeps the content clear of system bars and cutouts before the fixed 16 dp
    // inset is added.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .safeDrawingPadding()
            .padding(16.dp),
    ) {
        // The hint, when the biometric option shows one, stands in place of the option's own
        // supporting text.
        SectionHeader(
            title = item.label,
            subtitle = hintText ?: item.supportingText,
        )
        // The done button calls onOptionClick directly, whichever option is shown.
        Button(
            text = stringResource(R.string.done),
            onClick = onOptionClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
        )
    }
}
