/*
 * Contract shared by card items: display text and image, group and item ids, checked state and an
 * attribution callback.
 */
package explore.contentcard

import attribution.AttributionEvent

interface CardItem {
    val priority: Int

    val onAttribution: (AttributionEvent) -> Unit

    val eyebrowLabel: String

    val durationText: String?

    val isChecked: Boolean

    val imageUrl: String

    val groupId: String

    val id: String

    val title: String
}
