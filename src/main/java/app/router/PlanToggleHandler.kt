package app.router

class PlanToggleHandler(private val router: RouterState) : (Boolean) -> Unit {
    /**
     * Open adds the current monthly plans route without closing; otherwise the select route.
     */
    override fun invoke(open: Boolean) = addDefaultComposableRoute(navController = router.navController,
            composableRoute = if(open) MonthlyPlansCurrentRoute(close = false) else selectRoute())
}
