/*
 * Shows a disabled search bar that works as a button: tapping it opens the investments search with
 * an empty query. The query is kept in saveable state, so it survives configuration changes.
 */
package app.explore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.navigation.route.Route
import app.ui.search.SearchBar
import nz.alrevia.app.R

class SearchBarItem(private val onNavigate: (Route) -> Unit) {
    @Composable
    fun LazyItemScope.Content() {
        var query by rememberSaveable { mutableStateOf("") }
        SearchBar(
            enabled = false,
            query = query,
            placeholder = stringResource(R.string.search_all_investments),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(CircleShape)
                .clickable { onNavigate(manageInvestmentsSearch("")) }
                .clearAndSetSemantics(SearchSemantics),
            onQueryChange = { query = it },
            onSearch = {
                onNavigate(
                    manageInvestmentsSearch(query),
                )
            },
        )
    }
}
