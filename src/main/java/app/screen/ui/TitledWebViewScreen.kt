/*
 * Wraps content in AppScaffold under a toolbar that shows title and a back button; the content
 * sits in a Box padded by the scaffold's insets.
 */
package app.screen.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.ui.scaffold.AppScaffold
import toolbar.defaultToolbarScrollBehavior
import toolbar.toolbar

/**
 * A web page under the app's toolbar, whose back button runs onBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitledWebViewScreen(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The same scroll behavior feeds both the nested scroll modifier and the toolbar, so scrolling
    // the page collapses the toolbar.
    val scrollBehavior = defaultToolbarScrollBehavior()
    // nestedScroll is chained onto the caller's modifier, so whatever the caller set stays
    // applied.
    AppScaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            toolbar(
                title = title,
                onBack = onBack,
                scrollBehavior = scrollBehavior,
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // paddingValues keeps the content clear of the toolbar, and the Box places it at the
            // top start.
            content()
        }
    }
}
