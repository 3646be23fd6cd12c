/*
 * Click callback that does nothing when invoked.
 */
package app.history.ui

object NoOpClickAction : Function0<Unit> {
    override fun invoke() {
    }
}
