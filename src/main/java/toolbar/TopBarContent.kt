/*
 * Lays out the TopAppBar behind toolbar, which calls it inside InfoSheetTheme and toolbarTheme.
 * The navigation slot is NavigationButton, so a null onBack leaves that slot empty, and the title
 * is TitleTextContent, limited to one line.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals

@Composable
fun TopBarContent(
    title: String,
    onBack: (() -> Unit)?,
    modifier: Modifier,
    navigationIcon: Painter,
    titleRes: Int,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    val themeColors = InfoSheetLocals.viewModelFactory.current
    // Both container colors use uncheckedThumbColor(), so the bar keeps the same color whether or
    // not content is scrolled beneath it; scrollBehavior drives the collapse.
    TopAppBar(
        modifier = modifier.padding(bottom = 0.dp),
        navigationIcon = {
            NavigationButton(onBack = onBack, navigationIcon = navigationIcon, titleRes = titleRes)
        },
        title = {
            TitleTextContent(title)
        },
        colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = themeColors.uncheckedThumbColor(),
                scrolledContainerColor = InfoSheetLocals.viewModelFactory.current.uncheckedThumbColor(),
            ),
        scrollBehavior = scrollBehavior,
    )
}
