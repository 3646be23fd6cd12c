/*
 * Function object that runs the wrapped lambda each time it is invoked.
 */
package app.login.pin

class ActionInvoker(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
