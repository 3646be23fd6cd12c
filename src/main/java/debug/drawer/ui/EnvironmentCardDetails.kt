/*
 * Renders the expanded part of a remote environment's row, and the plain one-line text those rows
 * also use. The details come from a Versions value. Each of its four fields fills one copyable row
 * below the URL.
 */
package debug.drawer.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.CopyableRow
import app.theme.AppTheme
import app.versions.Versions
import environment.Environment
import nz.alrevia.app.R

/**
 * The details of a remote environment's row: its URL and the revisions deployed to it, each in a
 * row whose value can be copied, under a divider.
 */
@Composable
internal fun EnvironmentCardDetails(
    environment: Environment.Remote,
    details: Versions,
) {
    // The divider sits inside the column, so it separates these details from whatever the card
    // shows above them.
    Column {
        HorizontalDivider(Modifier.padding(horizontal = 16.dp))
        CopyableRow(title = stringResource(R.string.full_url), value = environment.url)
        CopyableRow(title = stringResource(R.string.frontend_revision), value = details.frontend)
        CopyableRow(title = stringResource(R.string.backend_revision), value = details.backend)
        // The last row, from the other field, holds free text rather than a revision; for a UAT
        // item it is the "updated ... by ..." note.
        CopyableRow(title = stringResource(R.string.ixdaria_revision), value = details.ixdaria)
        CopyableRow(title = stringResource(R.string.other), value = details.other)
        // Trailing space keeps the last row off the card's bottom edge.
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * A row's single line of text, such as an environment's name.
 */
@Composable
internal fun InfoContent(data: String) {
    Text(
        text = data,
        style = AppTheme.typography.body,
        modifier = Modifier.padding(16.dp),
    )
}
