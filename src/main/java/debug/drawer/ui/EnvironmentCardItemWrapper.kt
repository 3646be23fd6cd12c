/*
 * Draws a debug-drawer card for a remote environment. A radio button passes selection up through
 * onSelect, and the title is derived from the environment URL. An expand icon toggles a flag held
 * inside the card, which reveals EnvironmentCardDetails with the Versions data. Selection state
 * belongs to the caller, while expansion state lives in this card.
 */
package debug.drawer.ui

import app.versions.Versions
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import environment.Environment
import nz.alrevia.app.R
import app.theme.AppTheme

/** Selectable card for a remote environment that can be expanded to show its details. */
@Composable
internal fun EnvironmentCardItemWrapper(
    env: Environment.Remote,
    actions: Versions,
    selected: Boolean,
    onSelect: () -> Unit,
) {
    EnvironmentCard {
        // Saveable, so a card's expanded flag survives configuration changes instead of collapsing
        // each time the screen is recreated.
        var expanded by rememberSaveable { mutableStateOf(false) }
        Column {
            // Children are overlaid in a Box and placed by alignment, so the title's 54dp start
            // padding is what keeps it clear of the radio button at the start edge.
            Box(Modifier.fillMaxWidth()) {
                RadioButton(
                    selected = selected,
                    onClick = { onSelect() },
                    modifier = Modifier
                        .padding(4.dp)
                        .align(Alignment.CenterStart),
                    colors = radioButtonColors(AppTheme.colors.accent),
                )
                // The title is the first label of the environment's host
                val shortHost = env.url.toUri().host?.split('.')?.firstOrNull()
                    ?: throw IllegalStateException("Url ${env.url} can't be parsed")
                Text(
                    text = shortHost,
                    style = AppTheme.typography.body,
                    modifier = Modifier
                        .padding(start = 54.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                        .align(Alignment.CenterStart),
                )
                // Only the icon is the click target for expanding, not the whole row. Its arrow
                // flips to match the current flag, and the string resource gives it an accessible
                // label.
                Icon(
                    imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = stringResource(R.string.show_info),
                    tint = AppTheme.colors.iconTint,
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = { expanded = !expanded },
                        ),
                )
            }
            // Details are composed only while expanded and animate in and out, so a collapsed card
            // shows just the header row.
            AnimatedVisibility(visible = expanded) {
                EnvironmentCardDetails(
                    environment = env,
                    details = actions,
                )
            }
        }
    }
}
