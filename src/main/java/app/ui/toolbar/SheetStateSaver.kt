package app.ui.toolbar

object SheetStateSaver :
    ((x0.s_2, SheetState) -> Any?) {
    override operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: x0.s_2,
        sheetState: SheetState,
    ): Any {
        // Only the open flag is saved, boxed as a Boolean.
        return java.lang.Boolean.valueOf(sheetState.d())
    }
}
