/*
 * NotificationSettingsStateContent switches on these cases. Only Hidden shows the list, and
 * FullScreenError carries the FailureKind that LoadingErrorScreen shows.
 */
package app.notifications

import flow.FailureKind

/**
 * What the notification settings screen shows over its whole area: the loader while the settings
 * load, an error when they failed to load, or nothing (Hidden), letting the categories show.
 */
sealed class FullScreenState {
    object Shown : FullScreenState()
    object Hidden : FullScreenState()
    data class FullScreenError(val failure: FailureKind) : FullScreenState()
}
