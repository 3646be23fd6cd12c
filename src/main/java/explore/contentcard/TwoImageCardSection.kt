/*
 * Renders a titled section with two equal-width image cards side by side, fed from the leftItem
 * and rightItem of a TwoImageCardGroup. Each card shows a square cropped image with a loading
 * placeholder, then a title and a description. Both cards share the caller's onOpenUrl, while each
 * passes its own item's onAttribution, so clicks and impressions are reported per card. A click
 * reports Click before opening the item's url.
 */
package explore.contentcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import attribution.AttributionEvent
import coil.compose.AsyncImage
import androidx.compose.ui.draw.clip as clipToShape
import coil.compose.AsyncImagePainter
import loading.placeholder as loadingPlaceholder
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

@Composable
fun ImageItem(
    title: String,
    description: String,
    url: String,
    imageUrl: String,
    onOpenUrl: (String) -> Unit,
    onAttribution: (AttributionEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // True until the painter reports Success, so the placeholder stays on while loading and also
    // after an error or empty state.
    val loaded = remember { mutableStateOf(true) }
    // Remembered with its three inputs as keys, so clickable keeps the same lambda across
    // recompositions and gets a new one only when a callback or the url changes.
    val clickAction = remember(onAttribution, onOpenUrl, url) {
        {
            onAttribution(AttributionEvent.Click)
            onOpenUrl(url)
        }
    }
    // The clip comes before clickable, so the click indication is drawn inside the 8dp rounded
    // corners.
    Column(
        modifier = modifier.clipToShape(RoundedCornerShape(8.dp)).clickable(onClick = clickAction),
    ) {
        // aspectRatio(1f) makes the image a square at the column's width, and Crop fills that
        // square; onState rewrites loaded on every painter state change.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center,
            modifier = Modifier.aspectRatio(1f).clipToShape(RoundedCornerShape(8.dp)).loadingPlaceholder(loaded.value),
            onState = { loaded.value = it !is AsyncImagePainter.State.Success },
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.subtitle,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = description,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.detail,
        )
    }
    // Keyed on title, so Impression is reported when the item enters composition and again only
    // when the title changes, not on each recomposition.
    LaunchedEffect(title) {
        onAttribution(AttributionEvent.Impression)
    }
}

@Composable
fun TwoImageCardGroup(
    twoImageCardGroup: TwoImageCardGroup,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp),
            text = twoImageCardGroup.sectionHeader,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.titleLarge,
        )
        Row(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Both items take weight(1f), so they split the width left after padding and the
            // spacer: in a 360dp parent, 360 − 32 = 328, minus 16 = 312, giving 156dp each.
            ImageItem(
                title = twoImageCardGroup.leftItem.title,
                description = twoImageCardGroup.leftItem.description,
                url = twoImageCardGroup.leftItem.url,
                imageUrl = twoImageCardGroup.leftItem.imageUrl,
                onOpenUrl = onOpenUrl,
                onAttribution = twoImageCardGroup.leftItem.onAttribution,
                modifier = Modifier.weight(1f),
            )
            Spacer(Modifier.width(16.dp))
            ImageItem(
                title = twoImageCardGroup.rightItem.title,
                description = twoImageCardGroup.rightItem.description,
                url = twoImageCardGroup.rightItem.url,
                imageUrl = twoImageCardGroup.rightItem.imageUrl,
                onOpenUrl = onOpenUrl,
                onAttribution = twoImageCardGroup.rightItem.onAttribution,
                modifier = Modifier.weight(1f),
            )
        }
    }
}
