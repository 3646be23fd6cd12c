/*
 * Shows a divider and then a column of copyable rows holding the remote environment's full URL and
 * four revision strings from Versions, each titled by a string resource.
 */
package debug.drawer.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nz.alrevia.app.R
import app.compose.CopyableRow
import environment.Environment
import app.versions.Versions

@Composable
private fun RevisionInfoSection(
    environment: Environment.Remote,
    versions: Versions
) {
    // Divider is inset 16dp at both ends, separating this section from whatever precedes it.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp))

    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        // Rows appear in a fixed order: URL, frontend, backend, ixdaria, then other.
        CopyableRow(
            title = stringResource(R.string.full_url),
            value = environment.url
        )

        // Frontend, backend, ixdaria and other values come straight from the Versions fields; with
        // defaultRevisionInfo all four read "unavailable".
        CopyableRow(
            title = stringResource(R.string.frontend_revision),
            value = versions.frontend
        )

        CopyableRow(
            title = stringResource(R.string.backend_revision),
            value = versions.backend
        )

        CopyableRow(
            title = stringResource(R.string.ixdaria_revision),
            value = versions.ixdaria
        )

        CopyableRow(
            title = stringResource(R.string.other),
            value = versions.other
        )
    }
}
