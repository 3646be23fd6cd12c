package app.explore.graph

import androidx.navigation.navArgument
import app.navigation.route.Route

/**
 * Route to the full-screen video. The URL is placed into the query as given.
 */
data class FullScreenVideoRoute(
    val videoUrl: String,
) : Route {

    override val route: String = "explore/full-screen-video?video_url={videoUrl}"

    override val namedNavArguments = listOf(
        navArgument("video_url") { defaultValue = "" },
    )

    /**
     * Built from the current field each time it is read.
     */
    override val routeName: String
        get() = "explore/full-screen-video?video_url=$videoUrl"
}
