/*
 * Holds the data for one FeaturesList row: its texts, icon drawable id and click action.
 */
package app.explore

import nz.alrevia.core.ui.util.UiText

data class Feature(
    val title: UiText,
    val description: UiText,
    val onClick: () -> Unit,
    val iconResource: Int,
)
