package app.router

import g7.r0_2

object PopUpToClearAction : (r0_2) -> Unit {
    override fun invoke(options: r0_2) {
        // Only flag a is set; other options keep their defaults.
        options.a = true
    }
}
