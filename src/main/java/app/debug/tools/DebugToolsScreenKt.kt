/*
 * Shows the debug tools screen: a toolbar with a back action above a lazy list of tools taken from
 * the view model. The view model's state flow is collected into Compose state and passed to a
 * remembered DebugToolsListContent, which reads the current tool list each time the LazyColumn
 * builds its items. The toolbar and the list share one colors object, so list scrolling can drive
 * the toolbar.
 */
package app.debug.tools

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.previews.listItemWithSlots
import nz.alrevia.app.R
import nz.alrevia.feature.debug.drawer.tools.DebugToolsViewModel
import toolbar.defaultToolbarColors
import toolbar.simpleToolbar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugToolsScreen(
    modifier: Modifier = Modifier,
    model: DebugToolsViewModel = hiltViewModel(),
    onBackPress: () -> Unit,
) {
    // The returned State is held across recompositions, so it works as a stable remember key below
    // while its value follows each new emission.
    val toolsState = model.toolsState.stateFlow.collectAsState()

    val listState = rememberLazyListState()

    // The nested scroll connection from these colors is attached to the whole screen, letting
    // scrolls inside the list reach the toolbar.
    val colors = defaultToolbarColors()
    listItemWithSlots(
        modifier = modifier.statusBarsPadding().navigationBarsPadding().fillMaxSize().nestedScroll(colors.nestedScrollConnection),
        topBar = {
            simpleToolbar(
                title = stringResource(R.string.debug_tools),
                onBackPress = onBackPress,
                colors = colors
            )
        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier.padding(paddingValues),
                state = listState,
                content = remember(toolsState) { DebugToolsListContent(toolsState) },
            )
        },
    )
}
