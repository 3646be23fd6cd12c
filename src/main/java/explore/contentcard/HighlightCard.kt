/*
 * Holds one highlight card's texts, optional eyebrow label and url, colour preset and attribution
 * callback, as a CardGroup entry.
 */
package explore.contentcard

import attribution.AttributionEvent as HighlightAction

data class HighlightCard(
    override val priority: Int,
    val contentLabel: String,
    val title: String,
    val actionText: String,
    val eyebrowLabel: String?,
    val url: String?,
    val colourPreset: HighlightColourPreset,
    val onAttribution: (HighlightAction) -> Unit,
) : CardGroup
