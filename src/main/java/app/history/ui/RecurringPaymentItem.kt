/*
 * Draws one recurring-payment card on a rounded, bordered surface. Its top row holds the caller's
 * leading content, a weighted two-line text column and an action button, followed by a divider and
 * a "Next:" line with the date. enabled is passed only to the themeBorder calls on the texts and
 * the button, and onActionClick reaches the button unchanged. The surface takes its colours from
 * AppTheme, while the contents use the designColors, designTypography and designDimensions
 * accessors.
 */
package app.history.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.IconTextButton as TextActionButton
import app.theme.appColors as designColors
import app.theme.appDimensions as designDimensions
import app.theme.appTypography as designTypography
import app.drawing.themeBorder
import app.theme.AppTheme

@Composable
internal fun RecurringPaymentItem(
    primaryText: String,
    secondaryText: String,
    nextOccurrenceDate: String,
    actionText: String,
    onActionClick: () -> Unit,
    leadingContent: @Composable (() -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    // The Int overload of RoundedCornerShape is a percentage of the shorter side, so the corners
    // scale with the card: an 80dp-tall card gets 4.8dp corners.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(6),
        color = AppTheme.colors.disabledContentColor,
        border = BorderStroke(
            width = AppTheme.dimensions.borderWidth,
            color = AppTheme.colors.enabledTrackColor,
        ),
    ) {
        Column {
            // Padding is applied vertically and at the start only, so the button's own 4dp end
            // padding sets the right-hand gap.
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                leadingContent()
                // weight(1f) gives the text column the width left after the leading content and
                // the button, which pushes the button to the row's end.
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f),
                ) {
                    Text(
                        text = primaryText,
                        modifier = Modifier
                            .padding(bottom = 2.dp)
                            .themeBorder(enabled),
                        color = designColors().textPrimary,
                        style = designTypography().bodyLarge,
                    )
                    Text(
                        text = secondaryText,
                        modifier = Modifier.themeBorder(enabled),
                        color = designColors().textSecondary,
                        style = designTypography().detail,
                    )
                }
                TextActionButton(
                    text = actionText,
                    onClick = onActionClick,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .themeBorder(enabled),
                )
            }
            HorizontalDivider(
                thickness = designDimensions().dividerThickness,
                color = designColors().divider,
            )
            // The "Next:" prefix is fixed here, while every other string arrives already resolved
            // from the caller.
            Text(
                text = "Next: $nextOccurrenceDate",
                modifier = Modifier
                    .padding(16.dp)
                    .themeBorder(enabled),
                color = designColors().textPrimary,
                style = designTypography().detail,
            )
        }
    }
}
