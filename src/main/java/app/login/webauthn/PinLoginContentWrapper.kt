/*
 * Restarts `LoginContent` with the arguments captured from the earlier composition, so a
 * recomposition can rerun it without its caller.
 */
package app.login.webauthn

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

class PinLoginContentWrapper(
    private val changedFlags: Int,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onTextChange: (String) -> Unit,
    private val state: WebAuthnLoginState
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Re-invokes LoginContent with the forced-change bit set
    override fun invoke(composer: Composer, changed: Int) {
        // The `changed` argument is ignored. Instead, bit 1 is set on the captured flags before
        // they are transformed and passed on.
        val totalChanged = b20.g_2.n0(changedFlags or 1)
        LoginContent(
            state = state,
            onPrimaryAction = onPrimaryAction,
            onTextChange = onTextChange,
            onSecondaryAction = onSecondaryAction,
            composer = composer,
            changed = totalChanged
        )
    }
}
