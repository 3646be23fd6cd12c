package app.search

import androidx.compose.runtime.MutableState
import ui.text.b0_2

class PlanCountUpdater(
    private val countState: MutableState<Int?>
) : (b0_2) -> Unit {
    /**
     * Copies result.b.f into the count state; nothing here decides whether it is null.
     */
    override fun invoke(result: b0_2) {
        countState.value = result.b.f
    }
}
