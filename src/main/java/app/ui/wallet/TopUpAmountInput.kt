/*
 * Renders a themed decimal amount field for a top-up, with a currency prefix and a dollar-prefix
 * visual transformation. A local enabledState flag, set by DelayedEnableEffect from the amount
 * message, drives the error display: while it is on, the field shows the Error status and the
 * message as supporting content. The effect restarts on every change of skipDelay, amountInput or
 * amount. A restart cancels the pending one-second delay, so the message only appears once the
 * inputs stay unchanged for that long.
 */
package app.ui.wallet

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.DollarPrefixTransformation
import nz.alrevia.core.ui.util.UiText
import network.model.Currency as BillingCycle
import app.theme.AppTheme
import app.ui.textfield.InputStatus
import app.ui.textfield.ThemedTextField

@Composable
internal fun TopUpAmountInput(
    amount: String,
    currency: BillingCycle?,
    disabled: Boolean,
    amountInput: UiText?,
    skipDelay: Boolean,
    onAmountChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    AppTheme {
        // Starts false on first composition, so no error shows until the effect has run. remember
        // keeps the flag across recompositions.
        val enabledState = remember { mutableStateOf(false) }
        ThemedTextField(
            value = amount,
            onValueChange = remember(onAmountChange) { StringCallbackForwarder(onAmountChange) },
            status = when {
                // The flag is checked before disabled, so a disabled field with a pending message
                // still shows Error.
                enabledState.value -> InputStatus.Error
                disabled -> InputStatus.Disabled
                else -> InputStatus.Default
            },
            modifier = modifier,
            label = stringResource(R.string.top_up_amount),
            supportingContent = if (enabledState.value) {
                {
                    AmountTextContent(amountInput)
                }
            } else {
                // Null leaves the field without any supporting content.
                null
            },
            prefix = {
                CurrencyLabel(currency)
            },
            visualTransformation = DollarPrefixTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done,
            ),
        )
        // Keyed on skipDelay, amountInput and amount. An amount change restarts the effect, so
        // the amount it reads is current.
        LaunchedEffect(skipDelay, amountInput, amount) {
            DelayedEnableEffect(amountInput, skipDelay, amount, enabledState)
        }
    }
}
