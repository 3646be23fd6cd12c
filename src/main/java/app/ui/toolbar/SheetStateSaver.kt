/*
 * Saves a sheet state as its current Boolean open value, the form SheetStateRestorer turns back
 * into a state.
 */
package app.ui.toolbar

object SheetStateSaver :
    ((androidx.compose.runtime.saveable.SaverScope, SheetState) -> Any?) {
    override operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: androidx.compose.runtime.saveable.SaverScope,
        sheetState: SheetState,
    ): Any {
        return java.lang.Boolean.valueOf(sheetState.currentValue)
    }
}
