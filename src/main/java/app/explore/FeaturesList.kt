/*
 * Draws a header and then one clickable row per Feature, in list order. Each row shows an icon,
 * the resolved title and description, and a trailing chevron, with a divider beneath it. Tapping
 * anywhere on a row runs that feature's onClick, and an empty list shows only the header.
 */
package app.explore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import nz.alrevia.app.R

@Composable
fun FeaturesList(features: List<Feature>, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.explore_features_header),
            modifier = Modifier.padding(bottom = 16.dp),
            style = AppTheme.typography.sectionHeader,
        )

        // A divider follows every row, the last one included, so N features draw N dividers.
        for (feature in features) {
            // clickable comes before padding, so the tap area includes the 16dp of vertical
            // padding.
            Row(
                modifier = Modifier
                    .clickable {
                        feature.onClick()
                    }
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
            ) {
                // This icon is decorative, so contentDescription is null and accessibility
                // services skip it while the row's texts are still read.
                Icon(
                    painter = painterResource(feature.iconResource),
                    modifier = Modifier
                        .clip(RoundedCornerShape(5))
                        .size(24.dp),
                    tint = AppTheme.colors.primary,
                    contentDescription = null,
                )
                // weight(1f) gives the text column whatever width the two icons leave, which
                // pushes the chevron to the row's end.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, end = 16.dp)
                        .align(Alignment.CenterVertically),
                ) {
                    Text(
                        text = feature.title.resolve(),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    Text(
                        text = feature.description.resolve(),
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = "Go",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .align(Alignment.CenterVertically),
                    tint = AppTheme.colors.onSurface,
                )
            }

            // The 40dp start inset is the 24dp icon plus the text column's 16dp start padding, so
            // the line begins under the text and not under the icon.
            Divider(
                modifier = Modifier.padding(start = 40.dp),
                thickness = AppTheme.dimensions.dividerThickness,
                color = AppTheme.colors.outline,
            )
        }
    }
}
