/*
 * Shows a heading with a see-all button above a horizontally scrolling row of filter chips, and
 * turns taps into navigation. AlsaRioScreen collects the view model's filter state and builds two
 * callbacks that navigate to web routes. AlsaRioContent fades between the real chip list on
 * Success and a shimmering placeholder row for any other outcome. Every chip is a FilterCard,
 * whose border width and colour come from InfoSheetLocals composition locals.
 */
package app.alsario

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.arch.Outcome
import app.arch.Success
import app.infosheet.ui.InfoSheetLocals
import app.navigation.route.Route
import app.navigation.SyraViaRoute as webRoute
import app.ui.IconTextButton
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer
import com.google.accompanist.placeholder.placeholder
import nz.alrevia.app.R
import nz.alrevia.feature.explore.filters.AlsaRioViewModel

@Composable
fun FilterCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The same CircleShape is used for both the clip and the border so the two outlines match; on
    // a chip wider than it is tall this gives fully rounded ends.
    val cornerRadius = CircleShape
    // The clip comes before the caller's modifier, so the caller's clickable ripple or placeholder
    // is clipped to the circle. The border is applied after the caller's modifiers and the padding
    // is innermost, so the padding only spaces the content inside the outline.
    Box(
        modifier = Modifier
            .clip(cornerRadius)
            .then(modifier)
            .border(
                BorderStroke(
                    InfoSheetLocals.theme.current.borderWidth,
                    InfoSheetLocals.viewModelFactory.current.enabledTrackColor(),
                ),
                cornerRadius,
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        content = { content() },
        contentAlignment = Alignment.TopStart,
    )
}

@Composable
fun AlsaRioContent(
    filters: Outcome<List<FilterItem>>,
    onFilterSelected: (String) -> Unit,
    onSeeAll: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AlsaRioHeader(onSeeAll)
        // The fade runs whenever the filters outcome changes. Every non-Success outcome, such as
        // loading or failure, falls through to the same placeholder row.
        Crossfade(
            targetState = filters,
            label = "Filters",
        ) { result ->
            when (result) {
                is Success -> FilterList(result.value, onFilterSelected)
                else -> FilterListPlaceholder()
            }
        }
    }
}

/**
 * Popular filters screen
 */
@Composable
fun AlsaRioScreen(
    navigateTo: (Route) -> Unit,
    modifier: Modifier = Modifier,
    model: AlsaRioViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner)
) {
    // Collecting the state flow recomposes this screen on each emission, and the new filters are
    // passed straight down to the content.
    val state by model.filterState.stateFlow.collectAsState()
    // The query is appended raw after the question mark, so it must already be a formatted query
    // string. For example, "a=1" becomes "/invest/search?a=1", and an empty query gives
    // "/invest/search?".
    val onFilterSelected: (String) -> Unit = { query ->
        navigateTo(webRoute("/invest/search?$query"))
    }
    val onSeeAll: () -> Unit = {
        navigateTo(webRoute("/invest/search/filter"))
    }
    AlsaRioContent(state.filters, onFilterSelected, onSeeAll, modifier)
}

@Composable
fun AlsaRioHeader(
    onSeeAll: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(end = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.popular),
            style = InfoSheetLocals.typography.current.heading,
        )
        // The weighted spacer takes all the leftover width, which pushes the see-all button to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        val seeAllContentDescription = stringResource(R.string.see_all_popular_filters)
        val seeAllText = stringResource(R.string.see_all)
        IconTextButton(
            modifier = Modifier.semantics {
                // The content description replaces the short visible text for accessibility
                // services with a longer label.
                this.contentDescription = seeAllContentDescription
            },
            text = seeAllText,
            onClick = onSeeAll,
        )
    }
}

@Composable
fun FilterList(
    filters: List<FilterItem>,
    onFilterSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each chip is followed by an 8dp spacer, including the last one, so the row ends with a
        // trailing gap. An empty list renders an empty row.
        filters.forEach { filter ->
            FilterCard(
                modifier = Modifier.clickable { onFilterSelected(filter.query) },
                content = {
                    Text(
                        text = filter.label,
                        style = InfoSheetLocals.typography.current.label,
                    )
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

@Composable
fun FilterListPlaceholder(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The placeholder row has a 16dp leading gap that the real list does not have.
        Spacer(modifier = Modifier.width(16.dp))
        // Six fixed skeleton chips are drawn. Because their content is empty, each chip's size
        // comes only from FilterCard's 12dp horizontal and 6dp vertical padding.
        for (i in 0 until 6) {
            FilterCard(
                modifier = Modifier.placeholder(
                    visible = true,
                    color = InfoSheetLocals.viewModelFactory.current.enabledThumbColor().copy(alpha = 0.06f),
                    shape = RoundedCornerShape(4.dp),
                    highlight = PlaceholderHighlight.shimmer(
                        InfoSheetLocals.viewModelFactory.current.enabledThumbColor().copy(alpha = 0.08f)
                    ),
                ),
                content = {}
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
