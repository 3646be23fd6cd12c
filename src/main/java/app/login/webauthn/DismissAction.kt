/*
 * Function-type wrapper that forwards each call to the stored onClick lambda.
 */
package app.login.webauthn

class DismissAction(private val onClick: () -> Unit) : () -> Unit by onClick
