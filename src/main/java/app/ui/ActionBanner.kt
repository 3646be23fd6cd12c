/*
 * The body goes in the card's text slot, and the button uses the secondary style, so it shows
 * below the text as the card's only action.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A banner card ([BannerCard]) with a single action button labelled [action] that runs
 * [onAction].
 */
@Composable
fun ActionBanner(
    title: String,
    body: String,
    action: String,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BannerCard(
        title = title,
        text = body,
        modifier = modifier,
        actions = listOf { TextButton(text = action, onClick = onAction, style = ButtonStyle.Secondary) },
    )
}
