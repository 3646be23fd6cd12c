/*
 * Renders a HalfImageCard as a section: a label above a bordered, clickable row with the title and
 * duration on the left and a cropped image on the right. HalfImageCardSection reports an
 * Impression once the card is composed. HalfImageCardBody reports a Click before passing the
 * card's url to onOpenUrl.
 */
package explore.contentcard

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import attribution.AttributionEvent as ContentCardAttribution
import loading.placeholder
import app.theme.AppTheme

@Composable
fun HalfImageCardSection(
    card: HalfImageCard,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Typography and colors come from InfoSheetLocals at composition time, so the section
        // follows whatever values are provided there.
        val textStyles = InfoSheetLocals.typography.current
        val colorScheme = InfoSheetLocals.colors.current
        Text(
            card.contentLabel,
            modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp),
            color = colorScheme.enabledThumbColor(),
            style = textStyles.label,
        )
        HalfImageCardBody(
            card,
            onOpenUrl = onOpenUrl,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
    // Keyed on card, this fires once on first composition and again only when an unequal card
    // arrives; equality includes the onAttribution function, so a new callback instance also fires
    // it.
    LaunchedEffect(card) {
        card.onAttribution(ContentCardAttribution.Impression)
    }
}

@Composable
fun HalfImageCardBody(
    card: HalfImageCard,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the text column's
    // fillMaxHeight can centre the text against the image. The border and the clip share the 8dp
    // shape, and clickable comes after clip so the press ripple stays inside the rounded corners.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .border(1.dp, InfoSheetLocals.colors.current.borderColor(), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // Attribution is recorded before navigation, so the Click is sent even if opening
                // the url leaves this screen.
                card.onAttribution(ContentCardAttribution.Click)
                onOpenUrl(card.url)
            },
    ) {
        // The weights split the row width 1.55 : 1.4. In a 295dp row, the text gets 155dp and the
        // image slot gets 140dp. That slot includes 28dp of horizontal padding, leaving a 112dp
        // image, which is 72dp tall at this aspect ratio.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1.55f)
                .padding(start = 16.dp)
                .padding(vertical = 19.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                card.title,
                style = InfoSheetLocals.typography.current.body,
                color = InfoSheetLocals.colors.current.enabledThumbColor(),
            )
            // Unlike the title, the duration takes its color from AppTheme rather than
            // InfoSheetLocals.
            Text(
                card.durationText,
                modifier = Modifier.padding(top = 4.dp),
                style = InfoSheetLocals.typography.current.body,
                color = AppTheme.colors.secondaryText,
            )
        }
        // The placeholder stays until the image has loaded successfully
        var showPlaceholder by remember { mutableStateOf(true) }
        // onState sets the flag from every state Coil reports, so a load error or an empty state
        // leaves the placeholder showing.
        AsyncImage(
            model = card.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 12.dp, end = 16.dp)
                .padding(vertical = 16.dp)
                .weight(1.4f)
                .aspectRatio(1.5555556f)
                .clip(RoundedCornerShape(6.dp))
                .placeholder(showPlaceholder),
            onState = { showPlaceholder = it !is AsyncImagePainter.State.Success },
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }
}
