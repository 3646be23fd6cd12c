/*
 * Composes the app config screen from the view model's state: a toolbar with back navigation over
 * a lazy list of entries. The state is collected as Compose state, so each new config state
 * recomposes the list. The list's scroll position is remembered across recompositions. The view
 * model comes from Hilt unless the caller passes one.
 */
package config

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.previews.listItemWithSlots
import debug.config.SnackbarConfigList
import nz.alrevia.app.R
import nz.alrevia.feature.debug.drawer.config.ConfigViewModel
import toolbar.defaultToolbarColors
import toolbar.simpleToolbar

/**
 * The app config screen of the debug drawer: every config entry under its section header, the
 * overridden ones marked; back runs [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfigScreenContent(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    model: ConfigViewModel = hiltViewModel(),
) {
    // Each emitted ConfigState recomposes the content. Its configItems getter rebuilds every row,
    // checking each key against enabledKeys, each time it is read.
    val state by model.configState.stateFlow.collectAsState()
    val listState = rememberLazyListState()
    // The same colors object feeds the toolbar and the root's nested scroll connection, so
    // scrolling the list reaches the toolbar's scroll handling.
    val colors = defaultToolbarColors()
    listItemWithSlots(
        modifier = modifier.statusBarsPadding().navigationBarsPadding().fillMaxSize().nestedScroll(colors.nestedScrollConnection),
        topBar = {
            simpleToolbar(
                title = stringResource(R.string.app_configuration),
                onBackPress = onBack,
                colors = colors,
            )
        },
        content = { paddingValues ->
            SnackbarConfigList(
                configItems = state.configItems,
                lazyListState = listState,
                modifier = Modifier.padding(paddingValues),
            )
        },
    )
}
