/*
 * Draws a top bar and one untitled navigation group holding a single item that leads to the legal
 * web route. The screen keeps no state and passes every tap back to its caller: the item's route
 * goes to onNavigate, and the arrow calls onBack.
 */
package accountsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.groups.ui.ListGroup
import app.groups.ui.ListItem
import app.groups.ui.NavigationGroups
import app.navigation.SyraViaRoute
import app.navigation.route.Route
import app.ui.toolbar.TopBar
import nz.alrevia.app.R

/**
 * The account's legal page: under its title, the site's legal documents, which open as a web
 * page; back leaves the page.
 */
@Composable
fun AccountSettingsScreen(onNavigate: (Route) -> Unit, onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(
            title = stringResource(R.string.setting_legal),
            leading = {
                IconButton(onClick = onBack) {
                    // With a null contentDescription, accessibility services announce no label for
                    // the arrow itself.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
        // NavigationGroups passes the tapped item's route to onNavigate; one string resource
        // titles both the top bar and the item.
        NavigationGroups(
            groups = listOf(
                ListGroup(
                    title = null,
                    listItems = listOf(ListItem(label = R.string.setting_legal, route = SyraViaRoute("legal", R.string.setting_legal))),
                ),
            ),
            onNavigate = onNavigate,
        )
    }
}
