/*
 * The body is chosen from fullScreenState alone; state supplies content only in the Hidden case.
 * In the list, whether the system-settings card appears depends on notificationsEnabled. Each
 * category is drawn by AnnotationApplierSupport, with both toggles bound to that category. Every
 * callback is passed through unchanged, so saving, retrying and leaving for the system settings
 * are up to the caller.
 */
package app.notifications

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.async.LoadingErrorScreen
import app.theme.AppTheme
import ui.loading.PineappleLoader

/**
 * The body of the notification settings screen for one [fullScreenState]: the loader, the load
 * error with its retry, or the list. The list starts with the card that leads to the system
 * settings ([onBack]) while the system does not let the app post notifications, then has one item
 * per loaded category and a closing spacer.
 */
@Composable
fun NotificationSettingsStateContent(
    state: NotificationSettingsState,
    onBack: () -> Unit,
    onToggle: (NotificationCategory, Boolean) -> Unit,
    onSecondaryToggle: (NotificationCategory, Boolean) -> Unit,
    onRetry: () -> Unit,
    fullScreenState: FullScreenState,
) {
    when (fullScreenState) {
        FullScreenState.Shown -> {
            Box(Modifier.fillMaxSize()) {
                PineappleLoader(
                    "Loading Notification Settings Screen",
                    Modifier.align(Alignment.Center),
                    AppTheme.colors.loader,
                )
            }
        }
        is FullScreenState.FullScreenError -> {
            // Retrying is left to the caller, and the loader or list comes back only when the
            // caller passes another fullScreenState.
            LoadingErrorScreen(
                failure = fullScreenState.failure,
                onRetry = onRetry,
            )
        }
        FullScreenState.Hidden -> {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // When present, the card is the first item, above every category.
                if (!state.notificationsEnabled) {
                    item {
                        LazyItemContent(onClick = onBack)
                    }
                }
                // orEmpty shows no categories while settings holds no list. Category ids are the
                // item keys, so they must be unique within the list, as LazyColumn requires.
                items(state.settings.value.orEmpty(), key = { it.category }) { category ->
                    AnnotationApplierSupport(
                        category = category,
                        onToggle = { enabled -> onToggle(category, enabled) },
                        onSecondaryToggle = { enabled -> onSecondaryToggle(category, enabled) },
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp),
                    )
                }
                // Added after the categories, so the spacer always ends the list, even when it has
                // no categories.
                item(content = ComposableSingletons.spacerComposable)
            }
        }
    }
}
