/*
 * Lays out a full-screen page with a toolbar that shows the title and a back action, and sends the
 * system back gesture to the same onBackPress callback. The caller supplies the web view as a
 * composable slot, drawn inside the content padding and aligned to the top start.
 */
package app.zenleza.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.ui.previews.listItemWithSlots
import toolbar.defaultToolbarColors
import toolbar.toolbar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZenleZaWebViewScreen(
    title: String,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    webView: @Composable () -> Unit,
) {
    // The nestedScrollConnection of this value is attached to the whole layout, and the same
    // object goes to the toolbar as its scrollBehavior.
    val scrollBehavior = defaultToolbarColors()
    listItemWithSlots(
        modifier = modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection).statusBarsPadding().navigationBarsPadding(),
        topBar = {
            toolbar(
                title = title,
                onBack = onBackPress,
          
                scrollBehavior = scrollBehavior,
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
                contentAlignment = Alignment.TopStart,
            ) {
                webView()
            }
        },
    )
    // Always enabled, so system back calls onBackPress in place of the default back handling.
    BackHandler(enabled = true, onBack = onBackPress)
}
