/*
 * Shows the resolved amount message as error text, or an empty string when there is no message.
 */
package app.ui.wallet

import androidx.compose.runtime.Composable
import app.async.ErrorBoxText
import nz.alrevia.core.ui.util.UiText

@Composable
internal fun AmountTextContent(amount: UiText?) {
    ErrorBoxText(text = amount?.resolve() ?: "")
}
