/*
 * Wraps a lambda so that invoking this object runs that lambda.
 */
package app.groups.ui

class InvokeCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
