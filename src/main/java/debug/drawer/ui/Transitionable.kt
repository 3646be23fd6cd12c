package debug.drawer.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * The scope the drawer's navigation transitions are built in: a change between two back stack
 * entries of the drawer's nav host.
 */
typealias Transitionable = AnimatedContentTransitionScope<NavBackStackEntry>
