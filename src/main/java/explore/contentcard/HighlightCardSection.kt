/*
 * Renders a highlight card as a rounded, clickable column coloured by its preset, and a section
 * that puts a label above it. HighlightCardSection hands HighlightCard a click handler that opens
 * the card's url only when it is non-null. A click reports HighlightAction.Click through
 * onAttribution before the caller's handler runs, and the section reports
 * HighlightAction.Impression from an effect keyed on the card.
 */
package explore.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.infosheet.ui.InfoSheetLocals
import attribution.AttributionEvent as HighlightAction
import nz.alrevia.app.R

@Composable
fun HighlightCard(
    contentCard: HighlightCard,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val flag = InfoSheetLocals.viewModelFactory.current
    // The when has no else branch, so each new HighlightColourPreset value needs a branch here
    // before this compiles.
    val colors = when (contentCard.colourPreset) {
        HighlightColourPreset.INFORMATION -> flag.thumbColors()
        HighlightColourPreset.CAUTION -> flag.indicatorColors()
        HighlightColourPreset.SUCCESS -> flag.checkedColors()
        HighlightColourPreset.CALLOUT -> flag.trackColors()
    }

    // The ripple, texts and icon all use secondColor, while firstColor fills the background.
    val indicationColor = colors.secondColor()
    val flagViewModel = InfoSheetLocals.flag.current
    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Clip comes before background and clickable, so the fill and the ripple both stay inside the
    // 8dp rounded corners. Padding comes last, so it insets the content without shrinking the
    // clickable area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colors.firstColor())
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = indicationColor),
                onClick = {
                    contentCard.onAttribution(HighlightAction.Click)
                    onClick()
                },
            )
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The eyebrow text and its 16dp spacer appear only when eyebrowLabel is non-null. The
        // check also smart-casts the val for uppercase().
        if (contentCard.eyebrowLabel != null) {
            Text(
                text = contentCard.eyebrowLabel.uppercase(),
                color = colors.secondColor(),
                style = flagViewModel.sectionHeader,
            )

            Spacer(modifier = Modifier.height(16.dp))
        }

        // With font padding turned off, the 32sp line height adds no extra space around the 32sp
        // title.
        Text(
            text = contentCard.title.uppercase(),
            modifier = Modifier.fillMaxWidth(0.8f).padding(top = 4.dp),
            color = colors.secondColor(),
            style = flagViewModel.heading.copy(
                fontSize = 32.sp,
                lineHeight = 32.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text(
                text = contentCard.actionText,
                color = colors.secondColor(),
                style = flagViewModel.button,
            )

            Spacer(modifier = Modifier.width(8.dp))

            // A null content description means accessibility services read only the action text in
            // this row.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.secondColor(),
            )
        }
    }
}

@Composable
fun HighlightCardSection(
    card: HighlightCard,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val flagViewModel = InfoSheetLocals.viewModelFactory.current
        Text(
            text = card.contentLabel,
            modifier = Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp, bottom = 16.dp),
            color = flagViewModel.enabledThumbColor(),
            style = InfoSheetLocals.flag.current.label,
        )

        // A card without a url still reports the Click event but opens nothing.
        HighlightCard(
            contentCard = card,
            onClick = { card.url?.let(onOpenUrl) },
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    // Reports an impression once for each shown card.
    LaunchedEffect(card) {
        // The effect restarts only for a card unequal to the last one. Because HighlightCard is a
        // data class, every property, including the onAttribution lambda, counts in that
        // comparison.
        card.onAttribution(HighlightAction.Impression)
    }
}
