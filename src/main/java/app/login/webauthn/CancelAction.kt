/*
 * No-argument callback that delegates each invocation to the supplied onClick lambda.
 */
package app.login.webauthn

class CancelAction(
        onClick: () -> Unit,
) : (() -> Unit) by onClick
