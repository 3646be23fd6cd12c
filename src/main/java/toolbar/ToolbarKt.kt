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
import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.n2_2
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import app.infosheet.ui.InfoSheetTheme
import icons.ToolbarIcons
import nz.alrevia.app.R

/**
 * Public toolbar entry; onBack defaults to null, so no back button appears unless an action is
 * passed.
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
    // InfoSheetTheme wraps toolbarTheme so the theme locals read below are provided first.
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
    // Only the headline and title styles are overridden; other styles keep Typography defaults.
    val typography =
        Typography(
            headlineSmall = n2_2.f().headlineSmall,
            titleLarge = n2_2.f().titleLarge,
        )
    // Dark or light scheme follows n2_2.d(); either way the background comes from n2_2.c().
    val colorScheme =
        if (n2_2.d()) {
            darkColorScheme(background = n2_2.c().backgroundColor)
        } else {
            lightColorScheme(background = n2_2.c().backgroundColor)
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
    InfoSheetTheme {
        toolbarTheme {
            // Read inside both themes so the locals they provide are in effect.
            val themeColors = InfoSheetLocals.local.current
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
                        containerColor = themeColors.backgroundColor,
                        scrolledContainerColor = InfoSheetLocals.local.current.backgroundColor,
                    ),
                scrollBehavior = scrollBehavior,
            )
        }
    }
}

/**
 * Remembered scroll behaviour for the bar: spring snap at stiffness 400, spline-based fling decay,
 * and a predicate that always returns true.
 */
@Composable
fun defaultToolbarScrollBehavior(): y0_2 =
    y0_2(
        rememberTopAppBarState(),
        spring(stiffness = 400f),
        rememberSplineBasedDecay(),
        { true },
    )
