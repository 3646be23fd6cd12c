/*
 * Each name gets its own pattern, with webPath as a query argument.
 */
package app.navigation.route

import android.net.Uri
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * A route of its own [name] whose screen is the web app's page at [webPath], passed to the screen
 * as its `webPath` argument.
 */
data class WebPathRoute(
    val name: String,
    val webPath: String,
) : Route {

    override val route: String = "$name?webPath={webPath}"

    override val namedNavArguments = listOf(
        navArgument("webPath") {
            type = NavType.StringType
            // The route's own path is the default, so a navigation that matches without the query
            // still loads it.
            defaultValue = webPath
        },
    )

    /**
     * Uri.encode keeps slashes, question marks and ampersands inside one query value; for example,
     * a/b becomes a%2Fb.
     */
    override val routeName: String
        get() = "$name?webPath=" + Uri.encode(webPath)
}
