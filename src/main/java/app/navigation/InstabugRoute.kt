package app.navigation

import android.content.Context
import app.navigation.route.ContextRoute
import bugreport.InstabugShow
import safe.SafeRunner

/**
 * A [ContextRoute] implementation, registered under the `instabug` route key,
 * that shows the Instabug screen.
 */
object InstabugRoute : ContextRoute {

    override val route: String = "instabug"

    override fun register(context: Context) {
        // The call goes through SafeRunner with a label rather than being made directly.
        SafeRunner.run(InstabugShow(), "Instabug.show")
    }
}
