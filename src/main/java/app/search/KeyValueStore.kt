package app.search

import androidx.navigation.NavHostController

/** Navigation between the search list screens, each known by its screen code. */
object KeyValueStore {

    /** Opens the screen with the given code; the list host names each screen's route by its code. */
    fun sendAction(
        navController: NavHostController,
        screen: Int,
    ) = navController.navigate(screen.toString())
}
