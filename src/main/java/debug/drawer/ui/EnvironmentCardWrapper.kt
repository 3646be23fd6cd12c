/*
 * Draws a selectable debug-drawer card for any environment as a single row: radio button, name,
 * flexible gap and delete icon. Selection and deletion are both handed back to the caller through
 * the two callbacks. The card holds no state of its own apart from the remembered interaction
 * source.
 */
package debug.drawer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import environment.Environment
import nz.alrevia.app.R
import app.theme.AppTheme

/** Selectable card for an environment with a button to delete it. */
@Composable
internal fun EnvironmentCardWrapper(
    env: Environment,
    selected: Boolean,
    onSelect: () -> Unit,
    onDelete: () -> Unit,
) {
    EnvironmentCard {
        Row {
            RadioButton(
                selected = selected,
                onClick = { onSelect() },
                modifier = Modifier.padding(4.dp),
                colors = radioButtonColors(AppTheme.colors.accent),
            )
            // Shows the environment's name as is, unlike the remote card, which derives its title
            // from the URL host.
            Text(
                text = env.name,
                style = AppTheme.typography.body,
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .alignByBaseline(),
            )
            // The weighted spacer takes all remaining width, which pushes the delete icon to the
            // end edge whatever the name's length.
            Spacer(Modifier.weight(1f))
            // Tapping the icon only calls onDelete, so removing the environment and updating the
            // selection is left to the caller.
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = stringResource(R.string.delete_environment),
                tint = AppTheme.colors.iconTint,
                modifier = Modifier
                    .padding(16.dp)
                    .alignByBaseline()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = { onDelete() },
                    ),
            )
        }
    }
}
