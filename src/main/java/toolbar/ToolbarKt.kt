/*
 * Builds the Material3 top app bar in two variants. toolbar nests InfoSheetTheme, then
 * toolbarTheme, then hands everything to TopBarContent, which accepts a custom icon painter and
 * description. defaultToolbar uses the same nesting but builds TopAppBar itself with
 * NavigationButtonDefault's fixed back icon and TitleTextContentAlt. toolbarTheme maps AppTheme
 * typography and background onto a MaterialTheme for the components inside it.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package toolbar

import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import app.infosheet.ui.InfoSheetContentHost as InfoSheetTheme
import app.theme.AppTheme
import icons.ToolbarIcons
import nz.alrevia.app.R

/**
 * The default scrollBehavior is built in the parameter list, so each call site that omits it
 * remembers its own TopAppBarState.
 */
@Composable
fun toolbar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    navigationIcon: Painter = ToolbarIcons.back(),
    titleRes: Int = R.string.content_description_back,
    scrollBehavior: TopAppBarScrollBehavior = defaultToolbarScrollBehavior(),
) {
    InfoSheetTheme {
        toolbarTheme {
            TopBarContent(
                title = title,
                onBack = onBack,
                modifier = modifier,
                navigationIcon = navigationIcon,
                titleRes = titleRes,
                scrollBehavior = scrollBehavior,
            )
        }
    }
}

@Composable
fun toolbarTheme(content: @Composable () -> Unit) {
    // Only headlineSmall and titleLarge are overridden; every other text style keeps the Material3
    // Typography defaults.
    val typography =
        Typography(
            headlineSmall = AppTheme.typography.headline,
            titleLarge = AppTheme.typography.titleLarge,
        )
    // Dark or light scheme follows AppTheme.isDark; either way the background comes from AppTheme.colors.
    val colorScheme =
        if (AppTheme.isDark) {
            // Apart from background, every color role keeps the Material3 baseline values of the
            // chosen dark or light scheme.
            darkColorScheme(background = AppTheme.colors.background)
        } else {
            lightColorScheme(background = AppTheme.colors.background)
        }

    return MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content,
    )
}

/**
 * Toolbar with the default back icon.
 */
@Composable
fun defaultToolbar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior = defaultToolbarScrollBehavior(),
) {
    // Same theme nesting as toolbar, but the bar is built inline instead of through TopBarContent,
    // so there are no navigationIcon or titleRes parameters.
    InfoSheetTheme {
        toolbarTheme {
            val themeColors = InfoSheetLocals.viewModelFactory.current
            // containerColor and scrolledContainerColor both use uncheckedThumbColor(), so content
            // scrolling beneath the bar leaves its color unchanged.
            TopAppBar(
                modifier = modifier.padding(bottom = 0.dp),
                navigationIcon = {
                    NavigationButtonDefault(onBack)
                },
                title = {
                    TitleTextContentAlt(title)
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = themeColors.uncheckedThumbColor(),
                        scrolledContainerColor = InfoSheetLocals.viewModelFactory.current.uncheckedThumbColor(),
                    ),
                scrollBehavior = scrollBehavior,
            )
        }
    }
}

/**
 * Enter-always: the bar collapses as content scrolls up and reappears on any downward scroll. When
 * a gesture stops partway, a spring of stiffness 400 snaps it fully open or closed.
 */
@Composable
fun defaultToolbarScrollBehavior(): TopAppBarScrollBehavior =
    TopAppBarDefaults.enterAlwaysScrollBehavior(
        rememberTopAppBarState(),
        snapAnimationSpec = spring(stiffness = 400f),
        flingAnimationSpec = rememberSplineBasedDecay(),
        canScroll = { true },
    )
