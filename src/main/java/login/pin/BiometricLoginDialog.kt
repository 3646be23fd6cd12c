/*
 * Shows a dialog with the biometric login title, text and one button; pressing that button and
 * dismissing the dialog both call onDismiss, and no second button is offered.
 */
package login.pin

import androidx.compose.runtime.Composable
import dialog.DialogButton
import dialog.showDialog
import nz.alrevia.app.R
import androidx.compose.ui.res.stringResource

@Composable
fun BiometricLoginDialog(onDismiss: () -> Unit) {
    showDialog(
        title = stringResource(R.string.biometric_login_title),
        description = stringResource(R.string.biometric_login_text),
        primaryButton = DialogButton(stringResource(R.string.biometric_login_button), onDismiss),
        secondaryButton = null,
        onDismissRequest = onDismiss,
    )
}
