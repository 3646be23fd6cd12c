package app.navigation

import android.content.Context
import app.navigation.route.ContextRoute
import com.instabug.library.Instabug

/**
 * A [ContextRoute] implementation, registered under the `instabug` route key,
 * that shows the Instabug screen.
 */
object InstabugRoute : ContextRoute {

    override val route: String = "instabug"

    override fun register(context: Context) {
        // Instabug.show runs through the SDK's API checker under the "Instabug.show" label.
        Instabug.show()
    }
}
