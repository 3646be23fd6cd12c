/*
 * Adapts a nullable-string callback to a no-argument one that always passes null.
 */
package app.login.webauthn

class StringCallbackAction(
        private val onString: (String?) -> Unit,
) : () -> Unit by { onString(null) }
