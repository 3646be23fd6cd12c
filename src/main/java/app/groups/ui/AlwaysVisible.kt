package app.groups.ui

/**
 * A display rule that always returns Visible.
 */
object AlwaysVisible: () -> VisibilityState {
    /** This will ALWAYS return Visible. */
    override fun invoke(): VisibilityState = VisibilityState.Visible
}
