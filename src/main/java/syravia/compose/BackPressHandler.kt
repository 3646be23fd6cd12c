package syravia.compose

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.navigation.NavController
import androidx.compose.runtime.State

internal class BackPressHandler(
    private val backDispatcherOwner: OnBackPressedDispatcherOwner?,
    private val navigator: NavController,
    private val canGoBack: State<Boolean>
) : () -> Unit {

    override fun invoke() {
        // While canGoBack is true, back goes to the dispatcher. Otherwise navigator.popBackStack() handles
        // it.
        if (canGoBack.value) {
            backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
        } else {
            navigator.popBackStack()
        }
    }
}
