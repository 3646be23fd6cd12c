/*
 * Function-type wrapper that forwards each invocation to the supplied onClick lambda.
 */
package app.login.webauthn

class RetryAction(private val onClick: () -> Unit) : () -> Unit by onClick
