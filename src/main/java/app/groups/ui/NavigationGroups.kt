/*
 * Renders settings groups as a column of titled sections and their rows. NavigationGroups asks
 * each item's display rules how to show it, skips hidden ones and wires each row's tap to the
 * item's action. SettingsListItem lays out one row from the item's label, badge flag and on/off
 * slot. Titles and footers are optional per group, and all texts are resolved during composition.
 */
package app.groups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.route.Route
import app.theme.AppTheme
import nz.alrevia.app.R

/**
 * Settings groups in display order: each group's title, its items and its footer. Items whose
 * display rules give Hidden take no space; Disabled ones are shown but cannot be tapped. A tap
 * runs the item's action: a route goes to onNavigate, a callback is called and a link opens in the
 * browser.
 */
@Composable
fun NavigationGroups(
    groups: List<ListGroup>,
    onNavigate: (Route) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once here in composable scope, because the tap lambdas run outside composition, where
    // composition locals cannot be read.
    val uriHandler = LocalUriHandler.current
    Column(modifier = modifier) {
        groups.forEach { group ->
            group.title?.let { title ->
                Text(
                    text = title.resolve(),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.sectionHeader,
                )
            }
            // Display rules are evaluated for every item on every recomposition, so whatever they
            // read is reread each time.
            group.listItems.forEach { item ->
                val visibility = item.displayRules()
                // Hidden rows emit nothing, so they take no space; every other state still draws
                // the row.
                if (visibility != VisibilityState.Hidden) {
                    // Only Visible leaves the row tappable; any other non-hidden state draws it
                    // disabled, with the muted label colour.
                    SettingsListItem(
                        item = item,
                        onClick = {
                            when (val action = item.action) {
                                is SettingsAction.Navigate -> onNavigate(action.route)
                                is SettingsAction.Callback -> action.callback()
                                is SettingsAction.OpenLink -> uriHandler.openUri(action.url)
                            }
                        },
                        enabled = visibility == VisibilityState.Visible,
                    )
                }
            }
            // The footer has no bottom padding, so spacing to the next group comes from that
            // group's title padding, if it has a title.
            group.footer?.let { footer ->
                Text(
                    text = footer.resolve(),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.detail,
                )
            }
        }
    }
}

/**
 * One settings row: its label, a "New" flag when the item asks for one, its On/Off state unless
 * that slot is Hidden, and a chevron.
 */
@Composable
fun SettingsListItem(
    item: ListItem,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The whole row is the tap target; when disabled, clickable ignores taps and the label
    // switches to the disabled colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.label.resolve(),
            modifier = Modifier.weight(1f),
            color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.disabledContentColor,
            style = AppTheme.typography.bodyLarge,
        )
        // The inner padding comes after the background, so the accent fill spans the padding
        // around the text.
        if (item.showNewBadge) {
            Text(
                text = stringResource(R.string.flag_new),
                modifier = Modifier
                    .padding(end = 10.dp)
                    .background(AppTheme.colors.accent, RoundedCornerShape(3.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = AppTheme.colors.onAccent,
                style = AppTheme.typography.caption,
            )
        }
        // Any state but Hidden shows a label: "On" for On, otherwise "Off".
        if (item.onOffState != SlotVisibility.Hidden) {
            Text(
                text = if (item.onOffState == SlotVisibility.On) "On" else "Off",
                modifier = Modifier.padding(end = 10.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body,
            )
        }
        // The chevron trails every row, disabled ones included.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = AppTheme.colors.iconSecondary,
        )
    }
}
