/*
 * One side of a TwoImageCardGroup; it carries similar fields to CardItem but does not implement
 * it.
 */
package explore.contentcard

import attribution.AttributionEvent

data class TwoImageCardItem(
    val priority: Int,
    val groupId: String,
    val title: String,
    val description: String,
    val url: String,
    val imageUrl: String,
    val onAttribution: (AttributionEvent) -> Unit,
)
