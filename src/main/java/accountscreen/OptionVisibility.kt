package accountscreen

import app.groups.ui.VisibilityState

/**
 * Hidden when no value is loaded yet or the identity has no trades export.
 */
internal class OptionVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.state.value?.tradesExport == true) VisibilityState.Visible else VisibilityState.Hidden
}
