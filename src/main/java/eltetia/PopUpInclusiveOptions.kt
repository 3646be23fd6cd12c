package eltetia

import androidx.navigation.NavOptionsBuilder

/**
 * Shared stateless options block; the private constructor keeps callers on the single instance.
 */
class PopUpInclusiveOptions private constructor() : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // Sets the builder flag b to true for the navigation it configures.
        navOptionsBuilder.b = true
    }

    companion object {
        val instance: (NavOptionsBuilder) -> Unit = PopUpInclusiveOptions()
    }
}
