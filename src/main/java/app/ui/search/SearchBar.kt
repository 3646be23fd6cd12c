/*
 * Draws a single-line search field whose decoration box puts a tinted search icon, a gap and the
 * text area on a pill-shaped background. The caller owns the text: each edit goes out through
 * onQueryChange and appears only once it comes back as query. The keyboard's search action calls
 * onSearch, and the placeholder shows only while query is empty.
 */
package app.ui.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import nz.alrevia.app.R
import app.theme.AppTheme

/**
 * When enabled is false the field takes no input, but the icon and placeholder are still drawn.
 */
@Composable
fun SearchBar(
    enabled: Boolean,
    query: String,
    onSearch: () -> Unit,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(R.string.search),
) {
    val cursorColor =
        if (AppTheme.isDark) AppTheme.colors.contentOnDark else AppTheme.colors.contentOnLight
    val textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
    // The icon tint and the placeholder share the text color at 60% alpha, so both read as
    // secondary to typed text.
    val searchPlaceholderColor = textStyle.color.copy(alpha = 0.6f)
    BasicTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            onSearch()
        }),
        singleLine = true,
        cursorBrush = SolidColor(cursorColor),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .background(AppTheme.colors.surfaceVariant, CircleShape)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = stringResource(R.string.search),
                    colorFilter = ColorFilter.tint(searchPlaceholderColor),
                )
                Spacer(Modifier.width(10.dp))
                // propagateMinConstraints gives the placeholder and the inner field the Box's
                // minimum size, so they fill the same area and overlap at the start.
                Box(contentAlignment = Alignment.CenterStart, propagateMinConstraints = true) {
                    if (query.isEmpty()) {
                        Text(
                            placeholder,
                            color = searchPlaceholderColor,
                            maxLines = 1,
                            style = textStyle
                        )
                    }
                    // Drawn after the placeholder so the typed text and cursor sit on top of it;
                    // BasicTextField expects its decorationBox to call this exactly once.
                    innerTextField()
                }
            }
        },
    )
}
