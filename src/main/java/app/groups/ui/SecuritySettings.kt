/*
 * Holds two composable lambdas for security settings. One lays out the password row and the
 * two-factor row in a centred column, and the other draws a rounded new-flag badge. Neither lambda
 * takes parameters. The badge's text, colours and style come from a string resource and from the
 * InfoSheetLocals composition locals.
 */
package app.groups.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.LiteralString

object SecuritySettings {
    val securityContent: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
    

            // The apply block calls SettingsListItem during composition with this row and
            // NoOpCallback, and the ListItem it returns is then discarded.
            ListItem(
                label = LiteralString("Change password"),
                action = SettingsAction.OpenLink(""),
                showNewBadge = true,
            ).apply { SettingsListItem(this, NoOpCallback) }

            // This row sets no badge, so showNewBadge keeps its false default.
            ListItem(
                label = LiteralString("Two-factor Authentication (2FA)"),
                action = SettingsAction.OpenLink(""),
            ).apply { SettingsListItem(this, EmptyCallback) }

        }
    }

    val content: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        val text = stringResource(R.string.flag_new)
        val grouptextStyle = InfoSheetLocals.flag.current
        val groupnewcolor = InfoSheetLocals.viewModelFactory.current

        val colors = groupnewcolor

        // The badge background uses iconColor and its text uses highlightColor, inside a 3 dp
        // rounded shape with 8 by 4 dp of padding.
        val backgroundColor = colors.iconColor
        val textColor = colors.highlightColor

        val textStyle = grouptextStyle.newFlagText


            Text(
                text = text,
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape(3.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = textColor,
                style = textStyle,
            )
    }
}
