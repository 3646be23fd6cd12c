/*
 * Wraps NotificationCategoryRow for use inside a lazy list item, forwarding its click to onClick
 * and padding the banner 16dp on every side.
 */
package app.notifications

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
public fun LazyItemScope.LazyItemContent(onClick: () -> Unit) {
    NotificationCategoryRow(
        onPreferenceClick = { onClick() },
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
    )
}
