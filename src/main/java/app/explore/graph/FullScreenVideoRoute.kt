package app.explore.graph

import android.net.Uri
import androidx.navigation.navArgument
import app.navigation.route.Route

/**
 * Route to the full-screen video. The URL is encoded into the query, so one with its own "?" or
 * "&" reaches the screen whole.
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
        get() = "explore/full-screen-video?video_url=" + Uri.encode(videoUrl)
}
