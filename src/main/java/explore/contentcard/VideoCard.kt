/*
 * Holds the fields of one video card, a CardGroup with optional overlay text.
 */
package explore.contentcard

import attribution.AttributionEvent

data class VideoCard(
    override val priority: Int,
    val title: String,
    val overlayText: String?,
    val videoUrl: String,
    val thumbnailUrl: String,
    val onAttribution: (AttributionEvent) -> Unit,
) : CardGroup
