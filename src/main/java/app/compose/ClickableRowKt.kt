/*
 * Two-line list row built in Compose: a title and a secondary description stacked on the left, and
 * a chevron icon pinned to the right edge, with the whole row reacting to taps through the onClick
 * callback.
 */
package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme.AppTheme

import nz.alrevia.app.R

@Composable
fun ClickableRow(title: String, description: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    Row(modifier = modifier.clickable(onClick = onClick).fillMaxWidth().padding(start = 16.dp).padding(vertical = 16.dp)) {
        Column {
            Text(text = title, style = AppTheme.typography.heading)
            Spacer(Modifier.height(4.dp))
            Text(text = description, color = AppTheme.colors.secondaryText, style = AppTheme.typography.body)
        }
        // The weighted spacer takes up all leftover width, which pushes the chevron to the far end
        // however short the texts are.
        Spacer(Modifier.weight(1f))
        // A null content description keeps screen readers from announcing the decorative chevron,
        // since the texts already describe the row.
        Icon(painterResource(id = R.drawable.ic_chevron_right), contentDescription = null, modifier = Modifier.padding(end = 16.dp).align(Alignment.CenterVertically), tint = AppTheme.colors.icon)
    }
