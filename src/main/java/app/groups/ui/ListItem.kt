/*
 * Describes one settings row: its label, what tapping it does, an on/off slot, a new badge and a
 * rule that decides whether the row shows. The secondary constructors take a string resource id
 * and build a Navigate or OpenLink action, and neither sets the badge.
 */
package app.groups.ui

import androidx.annotation.StringRes
import app.navigation.route.Route
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText

data class ListItem(
    val label : UiText,
    val action : SettingsAction,
    val onOffState: SlotVisibility = SlotVisibility.Hidden,
    val showNewBadge : Boolean = false,
    val displayRules : () -> VisibilityState = AlwaysVisible

) {
    /**
     * Navigation row; unlike the link constructor, this one lets the caller set the on/off slot.
     */
    constructor(
        @StringRes label: Int,
        route: Route,
        onOffState: SlotVisibility = SlotVisibility.Hidden,
        displayRules: () -> VisibilityState = AlwaysVisibleRule
    ) : this(
        label = ResourceString(label),
        action = SettingsAction.Navigate(route),
        onOffState = onOffState,
        showNewBadge = false,
        displayRules=displayRules
        )

    constructor(
        @StringRes label: Int,
        url: String,
        displayRules: () -> VisibilityState = AlwaysVisibleState
    ) : this(
        label = ResourceString(label),
        action = SettingsAction.OpenLink(url),
        onOffState = SlotVisibility.Hidden,
        showNewBadge = false,
        displayRules = displayRules
    )

}
