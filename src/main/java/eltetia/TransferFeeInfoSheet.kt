/*
 * Bottom sheet explaining the transfer fee: a header with a close button over body text into which
 * the fee amount, passed through addCurrencySuffix, is formatted.
 */
package eltetia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.toolbar.CloseButton as BottomSheetCloseButton
import app.ui.toolbar.TopBar as BottomSheetHeader

import androidx.compose.foundation.layout.imePadding as keyboardInset
import androidx.compose.foundation.layout.navigationBarsPadding as navigationBarInset

import nz.alrevia.app.R

import app.theme.AppTheme

import unnamed.addCurrencySuffix

@Composable
fun TransferFeeInfoSheet(feeAmount: String, onClosePress: () -> Unit) {
    // The 16dp padding sits outside the inset paddings, and since the navigation bar inset is
    // consumed first, the keyboard inset adds only what exceeds it.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp).navigationBarInset().keyboardInset()) {
        BottomSheetHeader(stringResource(R.string.transfer_fee_info_sheet_heading)) {
            BottomSheetCloseButton(onClosePress)
        }
        val infoText = stringResource(R.string.transfer_fee_info_sheet_body, feeAmount.addCurrencySuffix())
        Text(
            text = infoText,
            style = AppTheme.typography.primary,
            color = AppTheme.colors.blue,
            modifier = Modifier.padding(vertical = 16.dp),
        )
    }
}
