/*
 * Routes back-stack changes through the navigator state's transition-aware push and pop. It
 * records in popInProgress whether the latest operation was a pop. Destinations carry a composable
 * content lambda that receives the back stack entry inside an AnimatedVisibilityScope.
 */
package app.navigation.animated

import android.annotation.SuppressLint
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import app.navigation.animated.AnimatedComposableNavigator.AnimatedComposableDestination

@Navigator.Name("animatedComposable")
class AnimatedComposableNavigator : Navigator<AnimatedComposableDestination>() {

  /**
   * The default destination draws nothing, because its content lambda is empty.
   */
  override fun createDestination() =
    AnimatedComposableDestination(
      navigator = this,
      content = {}
    )

    // True while a pop is running, cleared again once entries are navigated to
    val popInProgress = mutableStateOf(false)

    @SuppressLint("NewApi")
    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // Entries are pushed in list order, so the last one ends up on top.
        for(entry in entries){
            state.pushWithTransition(entry)
        }

        // Any navigate call resets the flag, even one with an empty entries list.
        popInProgress.value = false
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        inclusive: Boolean
    ) {
        // When inclusive is true, popUpTo itself is removed as well as every entry above it.
        state.popWithTransition(popUpTo, inclusive)

        // The flag stays true until the next navigate call.
        popInProgress.value = true
    }

  class AnimatedComposableDestination(
    navigator: AnimatedComposableNavigator,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
  ) : NavDestination(navigator) {

    val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = content
  }
}
