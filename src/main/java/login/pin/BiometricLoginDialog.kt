package login.pin

import androidx.compose.runtime.Composable
import dialog.DialogButton
import dialog.showDialog
import nz.alrevia.app.R
import resources.HelpLauncherLauncher

@Composable
fun BiometricLoginDialog(onDismiss: () -> Unit) {
    // One button only: the primary button and a dismiss outside the dialog both run onDismiss, so
    // either path closes it.
    showDialog(
        title = HelpLauncherLauncher.stringResource(R.string.biometric_login_title),
        text = HelpLauncherLauncher.stringResource(R.string.biometric_login_text),
        primaryButton = DialogButton(HelpLauncherLauncher.stringResource(R.string.biometric_login_button), onDismiss),
        secondaryButton = null,
        onDismiss = onDismiss,
    )
}
