/*
 * Keeps the user's notification preferences per category in a store and writes single toggles back
 * through the repository. On creation it loads the categories and reads whether the system allows
 * notifications. A toggle is shown in the state at once and then saved in the background on a
 * one-at-a-time dispatcher. When the save fails, the previous category comes back; if the failure
 * is retryable, the change is kept so it can be sent again.
 */
package nz.alrevia.feature.account.settings.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.isRetryable
import network.model.NotificationChannel2 as NotificationChannel
import androidx.core.app.NotificationManagerCompat as NotificationManager
import app.arch.DefaultStore
import app.arch.Fail
import app.arch.Outcome
import app.arch.Success
import app.arch.execute
import arch.update
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.notifications.NotificationSettingsState
import app.notifications.PendingNotificationUpdate
import app.notifications.NotificationCategory
import app.notifications.NotificationSettingsRepository

/**
 * The store starts from a default state and is filled by loadSettings and refreshEnabledState.
 */
internal class NotificationSettingsViewModel(
    private val notificationManager: NotificationManager,
    private val preferencesRepository: NotificationSettingsRepository,
    ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    val uiState = DefaultStore<NotificationSettingsState>(NotificationSettingsState())

    // Category changes are saved one at a time
    private val updateContext = ioDispatcher.limitedParallelism(1)

    init {
        loadSettings()
        refreshEnabledState()
    }

    /** Loads the categories and their channels again, as on opening. */
    fun loadSettings() {
        viewModelScope.launch {
            execute({ preferencesRepository.getCategories() }, uiState) { copy(settings = it) }
        }
    }

    /** Reads again whether the system lets the app post notifications, e.g. on returning from settings. */
    fun refreshEnabledState() {
        uiState.update { copy(notificationsEnabled = notificationManager.areNotificationsEnabled()) }
    }

    fun updateCategory(category: NotificationCategory, enabled: Boolean, channel: NotificationChannel) {
        val currentCategories = uiState.stateFlow.value.settings
        // The lookup matches on the category key, not the whole object. It throws
        // IllegalStateException when settings hold no loaded value or no entry has that key.
        val currentCategory = checkNotNull(currentCategories.value?.firstOrNull { it.category == category.category }) {
            "Attempting to update a non existent category"
        }
        val updatedCategory =
            when (channel) {
                NotificationChannel.Push -> currentCategory.copy(push = enabled)
                NotificationChannel.Email -> currentCategory.copy(email = enabled)
            }

        // The new value goes into the state before the save finishes, so the switch moves at once.
        uiState.update { copy(settings = currentCategories.replaceCategory(updatedCategory)) }

        viewModelScope.launch(updateContext) {
            // The undo uses currentCategory, taken before the change, but applies it to the
            // settings as they are when the save ends. For example, if push goes from true to
            // false and the save fails, push is true again.
            execute({ preferencesRepository.updateCategory(updatedCategory, channel) }, uiState) {
                // A failed save puts the previous category back
                copy(
                    settings = if (it is Fail) settings.replaceCategory(currentCategory) else settings,
                    updateResult = it,
                    pendingUpdate =
                        if (it is Fail && it.isRetryable()) {
                            // This stores the call's own arguments, so a retry can pass them back
                            // to updateCategory unchanged.
                            PendingNotificationUpdate(category, enabled, channel)
                        } else {
                            null
                        },
                )
            }
        }
    }

    /**
     * Only a Success list is rebuilt, and every entry with the same category key is swapped. Any
     * other outcome comes back unchanged, so a toggle made before loading ends changes nothing.
     */
    private fun Outcome<List<NotificationCategory>>.replaceCategory(
        updatedCategory: NotificationCategory,
    ): Outcome<List<NotificationCategory>> =
        when (this) {
            is Success ->
                Success(
                    value.map {
                        if (it.category == updatedCategory.category) {
                            updatedCategory
                        } else {
                            it
                        }
                    },
                )

            else -> this
        }
}
