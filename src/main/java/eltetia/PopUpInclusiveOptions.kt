package eltetia

import androidx.navigation.NavOptionsBuilder

/**
 * Shared stateless options block; the private constructor keeps callers on the single instance.
 */
class PopUpInclusiveOptions private constructor() : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // Launches the navigation it configures as single top.
        navOptionsBuilder.launchSingleTop = true
    }

    companion object {
        val instance: (NavOptionsBuilder) -> Unit = PopUpInclusiveOptions()
    }
}
