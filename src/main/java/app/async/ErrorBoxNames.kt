/*
 * Three composables that forward unchanged to the error box functions: two overloads of
 * ErrorBoxContainer and one text overload of ErrorBox, so a screen may use any of these names and
 * get the same box.
 */
package app.async

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Other names under which screens draw the error box of ErrorBox.kt.

/** The error box around [body] ([ErrorBox]). */
@Composable
fun ErrorBoxContainer(
    modifier: Modifier = Modifier,
    body: @Composable RowScope.() -> Unit,
) {
    ErrorBox(modifier, body)
}

/** The error box showing [text] ([ErrorBoxText]). */
@Composable
fun ErrorBoxContainer(
    text: String,
    modifier: Modifier = Modifier,
) {
    ErrorBoxText(text, modifier)
}

/** The error box showing [text] ([ErrorBoxText]). */
@Composable
fun ErrorBox(
    text: String,
    modifier: Modifier = Modifier,
) {
    ErrorBoxText(text, modifier)
}
