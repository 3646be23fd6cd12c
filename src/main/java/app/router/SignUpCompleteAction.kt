/*
 * A plain () -> Unit callback that, when invoked, resets the router state to its start
 * destination.
 */
package app.router

/**
 * A sign-up finished in a pushed web page: the new session leaves login for home, as a login does;
 * the page's route follows there once the identity has loaded.
 */
class SignUpCompleteAction(private val state: RouterState) : () -> Unit {
    override fun invoke() {
        state.resetToStartDestination()
    }
}
