package app.router

import androidx.navigation.PopUpToBuilder as NavPopUpToBuilder
import app.nav.tabs.Tab

class PopUpToBuilder(private val destination: Tab) : (NavPopUpToBuilder) -> Unit {
    override fun invoke(options: NavPopUpToBuilder) {
        // Both flags are set on every call; saveState follows the destination's isEnabled.
        options.inclusive = true
        options.saveState = destination.isEnabled
    }
}
