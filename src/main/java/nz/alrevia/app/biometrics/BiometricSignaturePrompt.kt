/*
 * Runs a one-shot biometric prompt from Compose. A launched effect loads the signature and shows
 * the system prompt with it wrapped as a crypto object. The result comes back through the latest
 * callbacks. The effect is keyed on Unit, so it runs once per entry into composition, and a
 * loadSignature passed on a later recomposition is not called.
 */
package nz.alrevia.app.biometrics

import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.security.Signature
import nz.alrevia.app.R

/**
 * Shows the system biometric prompt over the activity, bound to the signature that
 * [loadSignature] creates. A successful authentication hands the unlocked signature to
 * [onSignatureVerified]; a cancelled or failed prompt, or no signature to unlock, calls
 * [onDismiss].
 */
@Composable
fun BiometricSignaturePrompt(
    onDismiss: () -> Unit,
    loadSignature: suspend () -> Signature?,
    onSignatureVerified: (Signature) -> Unit,
) {
    // The composable must sit in a FragmentActivity, which BiometricPrompt attaches to; any other
    // context fails this cast.
    val activity = LocalContext.current as FragmentActivity
    val title = stringResource(R.string.biometric_login_title)
    val subtitle = stringResource(R.string.biometric_login_text)
    val negativeText = stringResource(R.string.biometric_login_with_password)
    // Updated state lets the prompt's callback, created once, call the callbacks from the latest
    // composition rather than the first.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    val currentOnVerified by rememberUpdatedState(onSignatureVerified)

    LaunchedEffect(Unit) {
        val signature = loadSignature()
        // With no signature, no prompt is shown and the flow ends as a dismissal.
        if (signature == null) {
            currentOnDismiss()
            return@LaunchedEffect
        }
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The signature is only usable through the crypto object the prompt unlocked.
                val unlocked = result.cryptoObject?.signature
                if (unlocked != null) currentOnVerified(unlocked) else currentOnDismiss()
            }

            // The user tapping the negative button arrives here as an error, so choosing password
            // sign-in also ends as a dismissal. A single unrecognised attempt is not handled, so
            // the prompt stays open for another try.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                currentOnDismiss()
            }
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(negativeText)
            .build()
        // The main executor delivers the callbacks on the main thread, where they may update UI
        // state directly.
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
            .authenticate(promptInfo, BiometricPrompt.CryptoObject(signature))
    }
}
