package app.ui.toolbar

// Creates the initial, closed sheet state.
class SheetStateFactory : () -> SheetState {
    /**
     * Sheets created here always start closed.
     */
    private val initiallyVisible: Boolean = false

    override operator fun invoke(): SheetState = SheetState(initiallyVisible)
}
