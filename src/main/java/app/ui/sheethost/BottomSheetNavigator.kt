/*
 * Runs the app's bottom-sheet destinations as a Navigation navigator: pushes and pops go straight
 * to the NavigatorState, and the content lambda turns the resulting back stack into the sheet's
 * state and body. The content watches the top entry, opens the sheet for it and pops it once the
 * user has hidden the sheet. The host supplies the scroll state and the size listener that the
 * content reports heights to.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.ui.sheethost

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.compose.LocalOwnersProvider
import app.ui.toolbar.SheetSizeListener
import app.ui.toolbar.SheetState
import app.ui.toolbar.SheetStateFactory
import app.ui.toolbar.SheetStateRestorer
import app.ui.toolbar.SheetStateSaver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

/**
 * Navigator of the destinations that open in the app's modal bottom sheet, which
 * [app.ui.toolbar.BottomSheetNavigatorHost] lays out with [sheetState] and [content].
 *
 * The sheet shows the top sheet entry of the back stack: pushing one opens the sheet, popping the
 * last one closes it, and a sheet the user hides (by a swipe or a tap on the scrim) leaves the
 * back stack once it has settled.
 */
@Navigator.Name("bottomSheet")
class BottomSheetNavigator(val sheetState: SheetState) : Navigator<BottomSheetNavigator.Destination>() {

    // Read by the content, which may compose before the NavController attaches this navigator.
    private var attached by mutableStateOf(false)

    /**
     * Before onAttach there is no NavigatorState to read, so an empty list is served; because
     * attached is snapshot state, content that read it recomposes and collects the real back stack
     * once attached.
     */
    private val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (attached) state.backStack else MutableStateFlow(emptyList())

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        // Set only after super.onAttach, so the state exists by the time recomposition reads it.
        attached = true
    }

    override fun createDestination(): Destination = Destination(this) {}

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        // Each entry is pushed in order and navOptions and extras are not read, so the last entry
        // becomes the sheet's top entry.
        entries.forEach { entry -> state.push(entry) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // Pops popUpTo and every entry above it, passing savedState through so the popped state
        // can be restored later.
        state.pop(popUpTo, savedState)
    }

    /**
     * The sheet's content: the top sheet entry's destination in a scrolling column, whose height
     * goes to the layout's size listener.
     */
    val content: @Composable (ScrollState, SheetSizeListener) -> Unit = { scrollState, sizeListener ->
        val saveableStateHolder = rememberSaveableStateHolder()
        val entries by backStack.collectAsState()
        val latestEntry = entries.lastOrNull()
        LaunchedEffect(latestEntry) {
            // The effect restarts whenever the top entry changes and cancels the previous wait, so
            // a sheet that was only replaced by a newer one is not popped.
            if (latestEntry != null) {
                sheetState.animateTo(true)
                // Waits for the sheet to be shown, then for the user to hide it.
                snapshotFlow { sheetState.currentValue }
                    .dropWhile { shown -> !shown }
                    .first { shown -> !shown }
                // The entry may have left the back stack while the sheet was closing, for instance
                // by a back press; it is popped only if it is still there.
                if (latestEntry in backStack.value) {
                    state.pop(latestEntry, false)
                }
            } else if (sheetState.currentValue) {
                // An empty stack with a sheet still shown, as after popping the last sheet entry,
                // closes the sheet.
                sheetState.hide()
            }
        }
        BoxWithConstraints {
            // The scrolling column measures its content without a height limit; the sheet's height
            // bounds each destination again, so one that fills the sheet (the PIN pad) gets a height.
            val sheetHeight = maxHeight
            Column(
                Modifier
                    .verticalScroll(scrollState)
                    // An empty sheet has no height to show: the layout keeps the last one, so its
                    // hidden and shown anchors stay apart.
                    .onSizeChanged { size -> if (size.height > 0) sizeListener.onSizeChanged(size.height) },
            ) {
                if (latestEntry != null) {
                    // Entries on this navigator's stack hold its own Destination type, which the
                    // cast relies on.
                    val destination = latestEntry.destination as Destination
                    Column(Modifier.heightIn(max = sheetHeight)) {
                        // Provides the entry as lifecycle, view-model and saved-state owner and
                        // keeps its saveable state in the holder under the entry, so that state
                        // survives the entry leaving the top and coming back.
                        latestEntry.LocalOwnersProvider(saveableStateHolder) {
                            destination.content(this, latestEntry)
                        }
                    }
                }
            }
        }
    }

    /**
     * A destination shown in the bottom sheet; it floats over the screen below it, which stays on
     * the back stack.
     */
    class Destination(
        navigator: BottomSheetNavigator,
        val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow
}

/**
 * A [BottomSheetNavigator] over a closed sheet whose open state survives recreation.
 */
@Composable
fun rememberBottomSheetNavigator(): BottomSheetNavigator {
    // The sheet's open flag is saved as a Boolean and rebuilt through SheetStateRestorer; a fresh
    // state comes from SheetStateFactory.
    val sheetState = rememberSaveable(
        saver = Saver(save = SheetStateSaver, restore = { saved -> SheetStateRestorer(saved as Boolean) }),
        init = SheetStateFactory(),
    )
    // A new navigator is made only when the sheet state instance changes, so the NavController
    // keeps one navigator across recompositions.
    return remember(sheetState) { BottomSheetNavigator(sheetState) }
}
