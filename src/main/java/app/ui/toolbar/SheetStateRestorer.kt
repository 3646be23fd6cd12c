/*
 * Rebuilds a sheet state whose initial open value is the restored Boolean.
 */
package app.ui.toolbar

object SheetStateRestorer : (Boolean) -> SheetState {
    override operator fun invoke(initiallyVisible: Boolean): SheetState {
        return SheetState(initiallyVisible)
    }
}
