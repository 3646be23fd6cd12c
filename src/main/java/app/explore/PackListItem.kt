/*
 * Lazy-list item that lists the packs keyed in ExploreState.routes and connects their callbacks.
 * Viewing a pack goes through InvestPackRouter, and opening auto-invest goes through
 * OpenAutoInvest2.
 */
package app.explore

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.autoinvest.packs.AutoInvestPackList
import app.navigation.route.Route

internal class PackListItem(
    private val state: ExploreState,
    private val onNavigate: (Route) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The key list is rebuilt only when state.routes is unequal to the previous map, and its
        // order follows the map's key iteration order.
        val packs =
            remember(state.routes) {
                state.routes.keys.toList()
            }
        AutoInvestPackList(
            packs,
            onViewPack = InvestPackRouter(onNavigate, state),
            onOpenAutoInvest = remember(onNavigate) { OpenAutoInvest2(onNavigate) },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 40.dp),
        )
    }
}
