/*
 * Wraps AlsaRioScreen as the content lambda of a lazy-list item, so a LazyColumn can host it with
 * fixed start and top padding and pass navigation requests to the supplied callback.
 */
package app.explore

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.route.Route
import app.alsario.AlsaRioScreen

class ExploreSectionItem(private val onNavigate: (Route) -> Unit) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        AlsaRioScreen(
            navigateTo = onNavigate,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
        )
    }
}
