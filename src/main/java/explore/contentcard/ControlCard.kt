/*
 * A card group holding only an attribution callback; its priority defaults to the largest Int
 * value.
 */
package explore.contentcard

import attribution.AttributionEvent as ContentCardAttribution

data class ControlCard(
    override val priority: Int = Int.MAX_VALUE,
    val onAttribution: (ContentCardAttribution) -> Unit,
) : CardGroup
