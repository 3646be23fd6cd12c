/*
 * Builds the developer settings UI: a wrapper that opens it on a pinch-zoom gesture, plus the
 * screen, menu and info card it shows. DebugLayout wraps app content, multiplies up the pinch zoom
 * and navigates to the debug destination once the total passes 2x. DebugScreen collects the view
 * model's state, fades from a blank frame to DebugMenu once loading finishes, and passes its
 * callbacks on to the menu rows. DebugMenu places the info card above five tool rows, with an
 * inset divider between each pair.
 */
package debug.drawer.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import environment.Environment as DebugDrawerEnvironment
import androidx.compose.foundation.layout.navigationBarsPadding as withNavigationBarPadding
import androidx.compose.foundation.layout.statusBarsPadding as withStatusBarPadding
import app.navigation.route.navigateTo
import app.ui.previews.listItemWithSlots as AppScaffold
import app.theme.LocalAppColors as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.ui.toolbar.rememberToolbarScrollBehavior
import debug.drawer.ui.DebugInfo as DebugItem
import toolbar.toolbar
import debug.drawer.components.DebugInfoRow
import debug.drawer.components.DeveloperToolRow
import nz.alrevia.app.R
import nz.alrevia.feature.debug.drawer.DebugViewModel

/**
 * Draws the given title-value pairs as rows inside one rounded, outlined box; an empty list still
 * draws the empty bordered box with its padding.
 */
@Composable
fun DebugInfoCard(items: List<DebugItem>) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Box(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .border(
                    width = LocalDimensions.current.borderWidth,
                    color = LocalColors.current.outline,
                    shape = RoundedCornerShape(8.dp),
                ),
        ) {
            Column(modifier = Modifier.padding(vertical = 4.dp)) {
                items.forEachIndexed { index, item ->
                    DebugInfoRow(item.title, item.value)
                    // Dividers only between rows, not after the last one
                    if (index < items.lastIndex) {
                        // For three items lastIndex is 2, so dividers follow indices 0 and 1 only;
                        // a single item gets no divider at all.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = LocalDimensions.current.dividerThickness,
                            color = LocalColors.current.divider,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps content so that a pinch anywhere on it can open the debug screen; the pan and rotation
 * parts of the gesture are ignored.
 */
@Composable
fun DebugLayout(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Running product of every zoomChange since the last reset, starting at 1.
    var zoom by remember { mutableStateOf(1f) }
    val transformableState = rememberTransformableState { zoomChange, _, _ ->
        zoom *= zoomChange
    }
    val backStackEntry by navController.currentBackStackEntryAsState()
    // derivedStateOf re-evaluates only when the observed back stack entry changes, and gives true
    // while the current route matches either of the two debug routes.
    val isOnDebugScreen by remember {
        derivedStateOf {
            val route = backStackEntry?.destination?.route
            route == debugConfig().route || route == debugRootConfig().route
        }
    }

    // Gesture handling is disabled while a debug route is current, so pinching there neither
    // changes the total nor reopens the screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .transformable(state = transformableState, enabled = !isOnDebugScreen),
    ) {
        content()
    }

    // Zooming in past 2x opens the debug screen, unless it is already in the back stack
    LaunchedEffect(zoom) {
        // Keyed on zoom, this effect reruns after each change; for example, pinches of 1.5x then
        // 1.5x give 2.25, which crosses the threshold.
        if (zoom > 2f) {
            // Checks the current destination and its enclosing graphs, not every entry in the back
            // stack, for the debug route.
            val isDebugScreenInStack = navController.currentBackStackEntry?.destination?.hierarchy
                ?.any { it.route == debugConfig().route } == true
            if (!isDebugScreenInStack) {
                navController.navigateTo(debugConfig())
            }
            // Resetting to 1 means the next open needs a fresh pinch past 2x, and it stops the
            // same total from triggering navigation again.
            zoom = 1f
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugScreen(
    viewModel: DebugViewModel,
    onBackPress: () -> Unit,
    onChangeEnvironments: () -> Unit,
    onOpenAppConfiguration: () -> Unit,
    onOpenTools: () -> Unit,
    onLaunchInstabug: () -> Unit,
) {
    // Recomposes the screen whenever the view model's state flow emits a new value.
    val state by viewModel.uiState.stateFlow.collectAsState()
    val scrollBehavior = rememberToolbarScrollBehavior()

    AppScaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxWidth()
            .withStatusBarPadding()
            .withNavigationBarPadding(),
        topBar = {
            toolbar(
                title = stringResource(R.string.development_settings),
                onBack = onBackPress,
                scrollBehavior = scrollBehavior,
            )
        },
    ) { paddingValues ->
        Crossfade(
            targetState = state.isIncomplete,
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            label = "Loading Debug Screen",
        ) { isLoading ->
            if (!isLoading) {
                // While the state is incomplete the crossfade shows nothing; once it is complete
                // it fades to the menu, using the default environment when none is selected.
                DebugMenu(
                    environment = state.selectedEnvironment.value ?: DebugDrawerEnvironment.Default,
                    items = state.infoItems,
                    onEnvironmentClick = onChangeEnvironments,
                    onAppConfigurationClick = onOpenAppConfiguration,
                    onInstabugClick = onLaunchInstabug,
                    onToolsClick = onOpenTools,
                )
            }
        }
    }
}

/**
 * Each click parameter defaults to a no-op, so callers may wire only the rows they need; the whole
 * column scrolls vertically as one.
 */
@Composable
fun DebugMenu(
    environment: DebugDrawerEnvironment,
    items: List<DebugItem>,
    modifier: Modifier = Modifier,
    onEnvironmentClick: () -> Unit = {},
    onAppConfigurationClick: () -> Unit = {},
    onComponentsClick: () -> Unit = {},
    onInstabugClick: () -> Unit = {},
    onToolsClick: () -> Unit = {},
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        DebugInfoCard(items)

        val environmentTitle = stringResource(R.string.current_environment)
        // Produces text such as "Test (custom)" for a Custom environment named Test, or "(prod)"
        // after the name for the default one.
        val environmentDescription = buildString {
            append(environment.name).append(" ")
            // The when has no else branch and is used as an expression, so adding an Environment
            // subtype will not compile until it gets a label here.
            val type = when (environment) {
                DebugDrawerEnvironment.Default -> "prod"
                is DebugDrawerEnvironment.Custom -> "custom"
                is DebugDrawerEnvironment.Key -> "uat"
            }
            append("($type)")
        }

        DeveloperToolRow(
            environmentTitle,
            environmentDescription,
            onEnvironmentClick,
        )

        // Each divider is inset 16dp from the start and sits between two consecutive tool rows.
        HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

        DeveloperToolRow(
            stringResource(R.string.app_configuration),
            stringResource(R.string.app_configuration_description),
            onAppConfigurationClick,
        )

        HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

        DeveloperToolRow(
            stringResource(R.string.components),
            stringResource(R.string.components_description),
            onComponentsClick,
        )

        HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

        DeveloperToolRow(
            stringResource(R.string.debug_tools),
            stringResource(R.string.debug_tools_description),
            onToolsClick,
        )

        HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

        DeveloperToolRow(
            stringResource(R.string.instabug_title),
            stringResource(R.string.instabug_description),
            onInstabugClick,
        )
    }
}
