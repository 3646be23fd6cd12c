package accountscreen

import app.groups.ui.VisibilityState

/**
 * Hidden when no value is loaded yet or isOption is not true.
 */
internal class OptionVisibility(private val state: AccountScreenState) : () -> VisibilityState {
    override fun invoke(): VisibilityState =
        if (state.state.value?.isOption == true) VisibilityState.Visible else VisibilityState.Hidden
}
