/*
 * Function object that runs the wrapped action on every invoke.
 */
package app.login.pin

class InvokeCallback(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
