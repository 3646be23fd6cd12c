package app.zenleza.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.ui.previews.listItemWithSlots
import e8.z_2
import toolbar.defaultToolbarColors
import toolbar.toolbar

@Composable
fun ZenleZaWebViewScreen(
    title: String,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    webView: @Composable () -> Unit,
) {
    // The same scroll behavior feeds both the nested scroll modifier and the toolbar, so scrolling
    // the content collapses the toolbar.
    val scrollBehavior = defaultToolbarColors()
    listItemWithSlots(
        modifier = z_2.l(z_2.n(SizeKt.d(modifier).nestedScroll(scrollBehavior.nestedScrollConnection))),
        topBar = {
            toolbar(
                title = title,
                onBackPress = onBackPress,
          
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
    // Back is always intercepted while this screen is composed, so the system back press runs
    // onBackPress instead of popping directly.
    BackHandler(enabled = true, onBack = onBackPress)
}
