/*
 * No-argument callback that runs the supplied onClick lambda each time it is invoked.
 */
package app.login.webauthn

class ConfirmAction(
        onClick: () -> Unit,
) : (() -> Unit) by onClick
