package app.router

import g7.r0_2

class PopUpToBuilder(private val destination: Tab) : (r0_2) -> Unit {
    override fun invoke(options: r0_2) {
        // Both flags are set on every call; b follows the destination's isEnabled.
        options.a = true
        options.b = destination.isEnabled
    }
}
