/*
 * Shows the full-screen video for the entry's "videoUrl" argument, using an empty string when the
 * arguments or key are missing, and pops on back.
 */
package app.explore.graph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class FullScreenVideoComposable(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        FullScreenVideoScreen(
            videoUrl = backStackEntry.arguments?.getString("videoUrl") ?: "",
            onNavigateBack = VideoBackAction(navController),
        )
    }
}
