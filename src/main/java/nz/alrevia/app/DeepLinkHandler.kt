/*
 * Single-method callback that acts on router state. Its default resets the router to the start
 * destination.
 */
package nz.alrevia.app

import app.router.RouterState

fun interface DeepLinkHandler {
    fun handle(appState: RouterState)

    companion object {
        val DEFAULT: DeepLinkHandler
            get() = DeepLinkHandler(RouterState::resetToStartDestination)
    }
}
