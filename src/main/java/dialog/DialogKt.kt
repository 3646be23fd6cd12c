/*
 * Renders a Material 3 AlertDialog inside InfoSheetContentHost, taking its container colour and
 * text styles from InfoSheetLocals composition locals read within that host's content. Each
 * optional DialogButton becomes an IconTextButton that runs that button's action.
 */
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.infosheet.ui.InfoSheetContentHost
import app.infosheet.ui.InfoSheetLocals
import app.ui.IconTextButton

@Composable
fun showDialog(
    title: String,
    description: String,
    primaryButton: DialogButton?,
    secondaryButton: DialogButton?,
    onDismissRequest: () -> Unit
) {
    InfoSheetContentHost {
        // Read inside the host lambda, so it gets the value in effect there; it is used as a
        // Boolean that picks the error colour over the focus colour.
        val isError = InfoSheetLocals.stateHolder.current
        // Container colour depends on the flag provided by the surrounding sheet
        val containerColor =
            if (isError) InfoSheetLocals.colors.current.errorColor() else InfoSheetLocals.colors.current.focusColor()
        // onDismissRequest fires only on the dialog's own dismissal; button clicks call just their
        // action, so an action must close the dialog itself.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton =
                @Composable {
                    // A null primaryButton leaves the confirm slot empty but still shows the
                    // dialog.
                    primaryButton?.let {
                        IconTextButton(
                            text = it.text,
                            onClick = { it.action() },
                        )
                    }
                },
            dismissButton =
                @Composable {
                    secondaryButton?.let {
                        IconTextButton(
                            text = it.text,
                            onClick = { it.action() },
                        )
                    }
                },
            title =
                @Composable {
                    // Title and body share this local, using its title and body styles.
                    val textStyles = InfoSheetLocals.flag.current
                    Text(
                        text = title,
                        style = textStyles.title,
                    )
                },
            text = {
                val textStyles = InfoSheetLocals.flag.current
                Text(
                    text = description,
                    style = textStyles.body,
                )
            },
            containerColor = containerColor,
        )
    }
}
