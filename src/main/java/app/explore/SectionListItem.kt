package app.explore

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.navigation.route.Route

class SectionListItem(
    private val items: List<Product>,
    private val onConfigure: ((Analytics) -> Unit) -> Unit,
    private val onZalveNixToggled: (enabled: Boolean) -> Unit,
    private val onNavigate: (Route) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // A new ProductSelectionHandler is built on every recomposition from the same three
        // callbacks.
        ProductList(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 40.dp),
            products = items,
            onClick = ProductSelectionHandler(
                onRequest = onConfigure,
                onFlagChanged = onZalveNixToggled,
                onDetails = onNavigate,
            ),
        )

        // Keyed on a constant, so it runs each time this item enters composition. A lazy item
        // scrolled out and back in enters again and calls onZalveNixToggled(true) again.
        LaunchedEffect(true) {
            onZalveNixToggled(true)
        }
    }
}
