/*
 * Callback that does nothing; the empty preview uses it as its create action.
 */
package app.history.ui

object NoOpDismissAction : Function0<Unit> {
    override fun invoke() {
    }
}
