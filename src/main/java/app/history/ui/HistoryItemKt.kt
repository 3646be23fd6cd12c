/*
 * Lays out one transaction-history row with ConstraintLayout: a leading icon and title on top, an
 * optional description, then date and amount, with a chevron at the right edge. When isSelected is
 * true, each element except the chevron is covered by selectedItemStyle with a shimmering rounded
 * placeholder tinted from the theme highlight colour, and the chevron becomes transparent.
 * selectedItemStyle is the shared modifier extension that builds this placeholder from the flag
 * and a colour.
 */
package app.history.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import nz.alrevia.app.R
import theme.currentLocalColors
import theme.currentLocalStyle
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Composable function to display a history item.
 */
@Composable
fun HistoryItem(
    model: TransactionHistoryItem,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false

) {
    ConstraintLayout(modifier = modifier) {
        // There are six references, each bound by exactly one constrainAs below. A reference can
        // be linked before its composable is declared, as the title does with the chevron.
        val (title, body, date, amount, icon, chevron) = createRefs()

        // Leading icon, vertically centred on the title
        Icon(
            painter = painterResource(id = model.iconRes),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start, 16.dp)
                    // The icon is centred on the title rather than on the parent, so it stays
                    // level with the first line even when the body text adds height.
                    centerVerticallyTo(title)
                }
                .size(16.dp)
                .selectedItemStyle(isSelected, currentLocalColors().highlight)
        )

        // Title text
        Text(
            text = model.title,
            style = currentLocalStyle().primary,
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top, 16.dp)
                    // The title spans from 8dp after the icon to 16dp before the chevron.
                    linkTo(start = icon.end, end = chevron.start, startMargin = 8.dp, endMargin = 16.dp)
                }
                .selectedItemStyle(isSelected, currentLocalColors().highlight)
        )

        // Body text, gone when there is no description
        Text(
            text = model.description.orEmpty(),
            style = currentLocalStyle().detail,
            color = currentLocalColors().secondaryText,
            modifier = Modifier
                .constrainAs(body) {
                    // When the description is null the body is Gone, so date and amount, which
                    // hang from body.bottom, move up under the title.
                    visibility = if (model.description != null) Visibility.Visible else Visibility.Gone
                    top.linkTo(title.bottom, 4.dp)
                    // The body starts at title.start, so its text lines up with the title rather
                    // than with the icon.
                    linkTo(start = title.start, end = chevron.start, endMargin = 16.dp)
                }
                .selectedItemStyle(isSelected, currentLocalColors().highlight)
        )

        // Date text
        Text(
            text = model.dateDisplay,
            style = currentLocalStyle().detail,
            color = currentLocalColors().secondaryText,
            modifier = Modifier
                .constrainAs(date) {
                    // The 8dp gap comes from padding rather than a constraint margin. The 16dp
                    // bottom padding is what sets the row's bottom spacing.
                    top.linkTo(body.bottom)
                    // The date ends 16dp before the amount, so a long date cannot run into it.
                    linkTo(start = title.start, end = amount.start, endMargin = 16.dp)
                }
                .padding(top = 8.dp)
                .padding(bottom = 16.dp)
                .selectedItemStyle(isSelected, currentLocalColors().highlight)
        )

        // Amount text
        Text(
            text = model.amount,
            style = currentLocalStyle().detail,
            color = currentLocalColors().secondaryText,
            modifier = Modifier
                .constrainAs(amount) {
                    top.linkTo(body.bottom)
                    // The amount is right-aligned 16dp before the chevron. It shares the date's
                    // 8dp top padding, so both sit on the same line.
                    end.linkTo(chevron.start, 16.dp)
                }
                .padding(top = 8.dp)
                .selectedItemStyle(isSelected, currentLocalColors().highlight)
        )

        // Chevron icon, hidden while the placeholder is shown
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = stringResource(id = R.string.content_description_more_detail),
            tint = currentLocalColors().secondaryText,
            modifier = Modifier
                .constrainAs(chevron) {
                    // The chevron is centred on the full row height, whether or not the body is
                    // shown.
                    centerVerticallyTo(parent)
                    // Alpha in a graphics layer only affects drawing, so the chevron keeps its
                    // space and the other constraints do not shift.
                    end.linkTo(parent.end, 16.dp)
                }
                .graphicsLayer { alpha = if (isSelected) 0f else 1f }
        )
    }
}

/**
 * Covers the content with a rounded shimmering placeholder while [isSelected] is true.
 */
fun Modifier.selectedItemStyle(
    isSelected: Boolean,
    color: Color
): Modifier {
    val shape = RoundedCornerShape(4.dp)

    // The shimmer uses the same colour at 0.08 alpha over a 0.06 base fill, so the moving
    // highlight is slightly brighter than the fill.
    val highlight = PlaceholderHighlight.shimmer(highlightColor = color.copy(alpha = 0.08f))

    // When isSelected is false the placeholder is not visible and the content draws normally.
    return this
        .placeholder(
            visible = isSelected,
            color = color.copy(alpha = 0.06f),
            shape = shape,
            highlight = highlight
        )
}
