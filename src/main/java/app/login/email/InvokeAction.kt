/*
 * Wraps a no-argument lambda so that invoking this object runs it.
 */
package app.login.email

internal class InvokeAction(val action: () -> Unit) : () -> Unit {
  override fun invoke() {
    action.invoke()
  }
}
