/*
 * Describes one carousel entry by its text, image and link, plus a callback that receives
 * attribution events for that entry.
 */
package explore.contentcard

import attribution.AttributionEvent as ContentCardAttribution

data class CarouselCardItem(
    val priority: Int,
    val groupId: String,
    val primaryText: String,
    val secondaryText: String?,
    val imageUrl: String,
    val url: String,
    val onAttribution: (ContentCardAttribution) -> Unit,
)
