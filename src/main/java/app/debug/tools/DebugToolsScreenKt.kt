package app.debug.tools

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.w
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.previews.listItemWithSlots
import bo.app.i
import bo.app.o
import nz.alrevia.app.R
import nz.alrevia.feature.debug.drawer.tools.DebugToolsViewModel
import toolbar.defaultToolbarColors
import toolbar.simpleToolbar

@Composable
fun DebugToolsScreen(
    modifier: Modifier = Modifier,
    model: DebugToolsViewModel = viewModel(),
    onBackPress: () -> Unit,
) {
    // State object is passed down rather than its value, so the list content reads the latest
    // tools whenever it is invoked.
    val toolsState = model.toolsState.flow.collectAsState()

    val listState = rememberLazyListState()

    val colors = defaultToolbarColors()
    listItemWithSlots(
        modifier = modifier.o().i().f().w().nestedScroll(colors.e),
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
