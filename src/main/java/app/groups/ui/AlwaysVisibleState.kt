package app.groups.ui

/**
 * Returns Visible on every call, just like AlwaysVisible.
 */
object AlwaysVisibleState: () -> VisibilityState {
    /** This will ALWAYS return Visible. */
    override fun invoke(): VisibilityState = VisibilityState.Visible
}
