/*
 * Holds the title, label, duration text, link and image for one card group, plus an attribution
 * callback; HalfImageCardSection renders it and calls that callback.
 */
package explore.contentcard

import attribution.AttributionEvent as ContentCardAttribution

data class HalfImageCard(
    override val priority: Int,
    val title: String,
    val contentLabel: String,
    val durationText: String,
    val url: String,
    val imageUrl: String,
    val onAttribution: (ContentCardAttribution) -> Unit,
) : CardGroup
