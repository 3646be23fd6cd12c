/*
 * Renders an announcement card as a section: a heading built from contentLabel, then a bordered,
 * clickable row with an image tile, the title and the action text. The section function wraps the
 * caller's URL opener so that each tap first reports a Click attribution and then opens the card's
 * url if one is set. It also reports an Impression when the card first enters composition. The
 * content function knows nothing of attribution or URLs; it only calls the onClick it is given.
 */
package explore.contentcard

import app.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import attribution.AttributionEvent
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImage as InsightsImage
import loading.placeholder as imagePlaceholder

@Composable
fun CompanyAnnouncementCardContent(
    card: CompanyAnnouncementCard,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape is shared by clip and border, so the outline follows the same rounded corners that
    // bound the background and ripple.
    val insightsCardShape = RoundedCornerShape(8.dp)
    // Order matters here: clipping comes before background and clickable, so the ripple stays
    // inside the rounded corners. Padding comes last, so the 16dp inner margin is part of the
    // tappable area.
    Row(
        modifier =
            modifier
                .clip(insightsCardShape)
                .background(AppTheme.colors.background)
                .border(
                    width = AppTheme.dimensions.borderWidth,
                    color = AppTheme.colors.divider,
                    shape = insightsCardShape,
                ).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onClick,
                ).fillMaxWidth()
                .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The placeholder stays visible until the image has loaded successfully.
        var showImagePlaceholder by remember { mutableStateOf(true) }
        // Fixed 100dp white tile. The placeholder effect is drawn over it whenever the flag is
        // true.
        Box(
            modifier =
                Modifier
                    .padding(end = 16.dp)
                    .size(100.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .imagePlaceholder(showImagePlaceholder),
            contentAlignment = Alignment.Center,
        ) {
            // The request URL is a fixed host prefix plus card.imageUrl. On every state change the
            // flag is recomputed: Error and Loading both keep the placeholder, and only Success
            // hides it.
            InsightsImage(
                model = "https://data.example" + card.imageUrl,
                contentDescription = null,
                modifier = Modifier.padding(4.dp),
                onState = {
                    showImagePlaceholder = it !is AsyncImagePainter.State.Success
                },
            )
        }
        Column {
            Text(
                text = card.title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.subtitle,
            )
            Spacer(
                modifier = Modifier.height(16.dp),
            )
            Text(
                text = card.actionText,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.detail,
            )
        }
    }
}

/**
 * Public entry point. The caller supplies only a URL opener; attribution is handled here from the
 * card's own callback.
 */
@Composable
fun CompanyAnnouncementCardSection(
    card: CompanyAnnouncementCard,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = card.contentLabel,
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 40.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.titleLarge,
        )
        // On click, Click attribution fires before navigation. With a null url, let skips the
        // opener, so only the attribution happens.
        CompanyAnnouncementCardContent(
            card = card,
            onClick = {
                card.onAttribution(AttributionEvent.Click)
                card.url?.let(onOpenUrl)
            },
            modifier =
                Modifier.padding(
                    horizontal = 16.dp,
                ),
        )
    }
    // Keyed on the card, which is a data class. The effect runs again, and reports another
    // Impression, only when a card comes in that is not equal to the last one. Its onAttribution
    // function object is part of that comparison.
    LaunchedEffect(card) {
        card.onAttribution(AttributionEvent.Impression)
    }
}
