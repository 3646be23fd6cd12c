/*
 * Renders a carousel card group in Compose. CarouselCardGroup draws the group title, then a
 * LazyRow that emits one CarouselItem per entry in group.items and passes onOpenUrl down as each
 * item's click handler. Each CarouselItem reports through its item's onAttribution callback: an
 * Impression from a LaunchedEffect keyed on the item, and a Click just before item.url is handed
 * to the caller. Colors and text styles come from the InfoSheetLocals composition locals, with
 * AppTheme supplying the secondary text color.
 */
package explore.contentcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import app.infosheet.ui.InfoSheetLocals
import app.theme.AppTheme
import attribution.AttributionEvent as ContentCardAttribution
import loading.placeholder

/**
 * The group's title above a horizontally snapping row of carousel items.
 */
@Composable
fun CarouselCardGroup(
    group: CarouselCardGroup,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Section header
        // Gives 16 on the sides and bottom and 40 above the title, so the section sits apart from
        // whatever comes before it.
        Text(
            group.title,
            modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp),
            color = InfoSheetLocals.colors.current.enabledThumbColor(),
            style = InfoSheetLocals.typography.current.label,
        )

        // Horizontally snapping row of carousel items
        val lazyListState = rememberLazyListState()
        // The same lazyListState drives both the row and rememberSnapFlingBehavior, so a fling
        // settles with an item snapped into place rather than stopping partway between items.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            flingBehavior = rememberSnapFlingBehavior(lazyListState),
        ) {
            items(group.items) { item ->
                // Each item takes 60% of the row width, so the next item stays partly visible.
                CarouselItem(item, onOpenUrl, Modifier.fillParentMaxWidth(0.6f))
            }
        }
    }
}

/**
 * Draws one carousel entry as a rounded, clickable column: a 136dp cropped image, a 12dp gap, the
 * primary text and then the optional secondary text.
 */
@Composable
fun CarouselItem(
    item: CarouselCardItem,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The lambda is rebuilt only when item or onClick changes, so recompositions with the same
    // inputs hand clickable the same instance; Click is reported before the URL is opened.
    val onItemClick = remember(item, onClick) {
        {
            item.onAttribution(ContentCardAttribution.Click)
            onClick(item.url)
        }
    }
    // The caller's modifier, such as the 60% width, applies first; clipping before clickable keeps
    // the press ripple inside the rounded corners.
    Column(modifier = modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onItemClick)) {
        // Image shows a loading placeholder until it has loaded successfully
        var isLoading by remember { mutableStateOf(true) }
        // onState keeps isLoading true for every state except Success, so Empty, Loading and Error
        // all leave the placeholder showing.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(136.dp)
                .clip(RoundedCornerShape(8.dp))
                .placeholder(isLoading),
            onState = { isLoading = it !is AsyncImagePainter.State.Success },
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            item.primaryText,
            color = InfoSheetLocals.colors.current.enabledThumbColor(),
            style = InfoSheetLocals.typography.current.body,
        )
        // When secondaryText is null, neither the 4dp spacer nor the second text is emitted, so
        // the column ends after the primary text.
        item.secondaryText?.let { secondaryText ->
            Spacer(Modifier.height(4.dp))
            Text(
                secondaryText,
                color = AppTheme.colors.secondaryText,
                style = InfoSheetLocals.typography.current.body,
            )
        }
    }

    // Reports an impression once per item
    LaunchedEffect(item) {
        // Runs each time this item's composition starts, including after the LazyRow disposes and
        // recreates it, and again whenever a different item is passed.
        item.onAttribution(ContentCardAttribution.Impression)
    }
}
