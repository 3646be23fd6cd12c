/*
 * Compose UI for a checklist section of content cards. The section lays out a header and then
 * either the item rows or a success panel. Each row reports attribution events and hands taps to
 * the caller's openUrl. Remote images are loaded with Coil behind a shimmer placeholder and are
 * shared by rows and the panel. Attribution follows a fixed pattern: an impression when a row
 * starts composing for an item, and a click that is reported before the item's action runs.
 * Colours and text styles come from the info-sheet locals and the app theme.
 */
package explore.contentcard

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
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
import attribution.AttributionEvent as ContentCardAttribution
import loading.placeholder
import app.theme.AppTheme

/**
 * A checklist of content cards under its section header. Once every item is checked, the group's
 * success message takes the place of the list.
 */
@Composable
fun ChecklistCardSection(
    group: ChecklistCardGroup,
    openUrl: (CardItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            group.sectionHeader,
            modifier = Modifier.padding(top = 40.dp, bottom = 4.dp),
            color = InfoSheetLocals.colors.current.enabledThumbColor(),
            style = InfoSheetLocals.typography.current.label,
        )
        // The emptiness check is needed because all() on an empty list is true; without it a group
        // with no items would show the success panel. With two items and one unchecked, the list
        // stays; once both are checked, the panel replaces it.
        if (group.items.isNotEmpty() && group.items.all { it.isChecked }) {
            ChecklistSuccessMessage(group.successMessage, group.successActionText, group.successImageUrl)
        } else {
            // Each row gets its own closure, so openUrl receives the item that was tapped while
            // the row itself only reports that it was clicked.
            group.items.forEach { item ->
                ChecklistCardItem(item, onItemAction = { openUrl(item) })
            }
        }
    }
}

/** One checklist entry; a tap reports the click and calls [onItemAction]. */
@Composable
fun ChecklistCardItem(item: CardItem, onItemAction: () -> Unit, modifier: Modifier = Modifier) {
    // The clip comes after the border and before clickable, so the ripple stays inside the 8dp
    // rounded corners; padding is last, so the 16dp inset lies inside the tappable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, InfoSheetLocals.colors.current.borderColor(), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // The click is reported before the item is opened.
                item.onAttribution(ContentCardAttribution.Click)
                onItemAction()
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column all the width left after the trailing icon or image, so
        // long titles wrap instead of pushing that trailing element off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                item.eyebrowLabel,
                style = InfoSheetLocals.typography.current.label,
                color = AppTheme.colors.secondaryText,
            )
            Text(
                item.title,
                modifier = Modifier.padding(top = 4.dp),
                style = InfoSheetLocals.typography.current.body,
                color = InfoSheetLocals.colors.current.enabledThumbColor(),
            )
            // A null duration leaves no empty line.
            item.durationText?.let {
                Text(
                    it,
                    modifier = Modifier.padding(top = 4.dp),
                    style = InfoSheetLocals.typography.current.body,
                    color = AppTheme.colors.secondaryText,
                )
            }
        }
        // The trailing slot always holds one of two things: a 24dp tick when the item is checked,
        // or the 56dp image otherwise.
        if (item.isChecked) {
            Icon(
                Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp).size(24.dp),
                tint = AppTheme.colors.primary,
            )
        } else {
            ChecklistImage(item.imageUrl, Modifier.padding(start = 12.dp).size(56.dp))
        }
    }
    // Keyed on item, so an impression is reported once per distinct item.
    LaunchedEffect(item) {
        // A row that leaves the composition and comes back starts a new effect, so it reports
        // another impression, for example when the list gives way to the success panel and
        // returns.
        item.onAttribution(ContentCardAttribution.Impression)
    }
}

/** Shown in place of the checklist once every item is checked. */
@Composable
fun ChecklistSuccessMessage(message: String, actionText: String, imageUrl: String) {
    // A bordered, centred column that stacks the image, message and action text; unlike the item
    // rows, it reports no attribution.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, InfoSheetLocals.colors.current.borderColor(), RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image fills the panel's width at a fixed ratio, so its height follows the width; at
        // 280dp wide it is 280 / 1.5555556 = 180dp tall.
        ChecklistImage(imageUrl, Modifier.fillMaxWidth().aspectRatio(1.5555556f))
        Text(
            message,
            modifier = Modifier.padding(top = 12.dp),
            style = InfoSheetLocals.typography.current.body,
            color = InfoSheetLocals.colors.current.enabledThumbColor(),
        )
        Text(
            actionText,
            modifier = Modifier.padding(top = 4.dp),
            style = InfoSheetLocals.typography.current.label,
            color = AppTheme.colors.primary,
        )
    }
}

/**
 * Used by both the item rows and the success panel; the caller's modifier sets the size, and this
 * function adds the 6dp rounded clip and the placeholder.
 */
@Composable
private fun ChecklistImage(url: String, modifier: Modifier) {
    // The placeholder stays until the image has loaded successfully.
    var showPlaceholder by remember { mutableStateOf(true) }
    // Every non-Success state sets the flag again, so a later reload or error, such as after the
    // url changes, brings the shimmer back.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .placeholder(showPlaceholder),
        onState = { showPlaceholder = it !is AsyncImagePainter.State.Success },
        contentScale = ContentScale.Crop,
    )
}
