/*
 * EnvironmentScreen collects the debug view model's state and renders it through EnvironmentList.
 * EnvironmentList sorts the environments into custom, production and UAT sections and hands row
 * building to EnvironmentListBuilder inside a LazyColumn under a scroll-linked toolbar. Picks and
 * deletions go back as view model calls, and onEnvironmentSelected fires only once the view model
 * reports the update as Success. EnvironmentOption is the shared bordered, clickable row that the
 * toggle and choice rows wrap around their card content.
 */
package debug.drawer.ui

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.arch.Success
import app.versions.Versions
import app.infosheet.ui.InfoSheetLocals
import app.ui.insets.bottomInsetPadding as navigationBarInsets
import app.ui.insets.topInsetPadding as statusBarInsets
import app.ui.previews.listItemWithSlots as ListItemScaffold
import debug.drawer.ui.CustomEnvironment as CustomEnvironmentItem
import debug.drawer.ui.EnvironmentProvider as EnvironmentItem
import environment.Environment
import toolbar.rememberToolbarScrollBehavior
import toolbar.simpleToolbar
import nz.alrevia.app.R
import nz.alrevia.feature.debug.drawer.DebugViewModel

/**
 * A full-width clickable row inset 16dp sideways and 4dp vertically, outlined by a 1dp border on
 * an 8dp rounded shape that is transparent unless selected; the colour animates on each change, so
 * the outline fades rather than switching at once.
 */
@Composable
private fun EnvironmentOption(
    selected: Boolean,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    val color = if (selected) InfoSheetLocals.viewModelFactory.current.checkedThumbColor() else Color.Transparent
    val borderColor by animateColorAsState(color)
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .border(
                1.dp,
                borderColor,
                RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .clickable { onClick() },
        content = content,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnvironmentList(
    environments: List<EnvironmentItem>,
    selectedEnvironment: Environment?,
    onEnvironmentSelected: (Environment) -> Unit,
    deleteCustomEnvironment: (Environment) -> Unit,
    onAddCustomEnvironment: () -> Unit,
    onBackPress: () -> Unit,
) {
    val context: Context = LocalContext.current
    // Grouped by localized header and recomputed only when the environments list changes; groupBy
    // keeps the order in which each header first appears and the item order inside it, so [custom
    // A, default, UAT B, custom C] becomes custom: A, C, then production, then UAT: B.
    val environmentList = remember(environments) {
        environments.groupBy {
            when (it) {
                is CustomEnvironmentItem -> context.getString(R.string.custom)
                // A value branch compares with equals, so only that one item lands under
                // production.
                DefaultEnvironmentProvider -> context.getString(R.string.production)
                // The UAT items, the only other kind of item the state lists.
                else -> context.getString(R.string.uat)
            }
        }
    }
    // Shared by the LazyColumn and the builder so both work from the same scroll position and
    // visible items.
    val lazyListState = rememberLazyListState()
    // Its nested scroll connection sits on the scaffold so list scrolling reaches the toolbar,
    // which also takes it as its colours argument.
    val scrollBehavior = rememberToolbarScrollBehavior()

    ListItemScaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize()
            .statusBarInsets()
            .navigationBarInsets(),
        topBar = {
            simpleToolbar(
                title = stringResource(R.string.available_environment),
                onBackPress = onBackPress,
                colors = scrollBehavior,
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding),
            state = lazyListState
        ) {
            // Builds the rows by being invoked on the LazyColumn's LazyListScope, so it can only
            // run inside this content lambda.
            EnvironmentListBuilder(
                environmentList,
                context,
                lazyListState,
                selectedEnvironment,
                // The default item selects null, which stands for production.
                { onEnvironmentSelected(it ?: Environment.Default) },
                deleteCustomEnvironment,
                onAddCustomEnvironment
            ).invoke(this)
        }
    }
}

@Composable
fun EnvironmentScreen(
    viewModel: DebugViewModel,
    onBackPress: () -> Unit,
    onEnvironmentSelected: () -> Unit,
    onAddCustomEnvironment: () -> Unit
) {
    // Each new state the view model emits recomposes the screen with it.
    val uiState by viewModel.uiState.stateFlow.collectAsState()

    EnvironmentList(
        environments = uiState.environmentItems,
        selectedEnvironment = uiState.selectedEnvironment.value,
        onEnvironmentSelected = { viewModel.selectEnvironment(it) },
        deleteCustomEnvironment = { viewModel.deleteCustomEnvironment(it) },
        onAddCustomEnvironment = onAddCustomEnvironment,
        onBackPress = onBackPress,
    )

    // Keyed on updateEnvironment, the effect reruns only when that value changes, so a Success
    // fires onEnvironmentSelected once rather than on every recomposition; any value that is not
    // Success does nothing.
    LaunchedEffect(uiState.updateEnvironment) {
        if (uiState.updateEnvironment is Success<*>) {
            onEnvironmentSelected()
        }
    }
}

/**
 * A custom environment's row: its name, selected while expanded, with a button that deletes it.
 */
@Composable
internal fun EnvironmentPanel(
    environment: Environment,
    expanded: Boolean,
    onToggle: () -> Unit,
    onDelete: () -> Unit,
) {
    EnvironmentCardWrapper(
        env = environment,
        selected = expanded,
        onSelect = onToggle,
        onDelete = onDelete,
    )
}

/**
 * The row's outline and the card's enabled state both follow expanded, and clicking either the row
 * or the card calls the same onToggle.
 */
@Composable
internal fun EnvironmentToggle(
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    EnvironmentOption(
        selected = expanded,
        onClick = onToggle
    ) {
        EnvironmentCardContent(
            enabled = expanded,
            onClick = onToggle,
        )
    }
}

/**
 * Shows a remote environment with its Versions details in an option row outlined while selected;
 * clicking the row calls onClick.
 */
@Composable
internal fun EnvironmentChoice(
    environment: Environment.Remote,
    details: Versions,
    selected: Boolean,
    onClick: () -> Unit,
) {
    EnvironmentOption(
        selected = selected,
        onClick = onClick
    ) {
        EnvironmentCardDetails(
            environment = environment,
            details = details,
        )
    }
}
