/*
 * Holds what an announcement card group shows; a null url means tapping it opens nothing.
 */
package explore.contentcard

import attribution.AttributionEvent

data class CompanyAnnouncementCard(
    override val priority: Int,
    val contentLabel: String,
    val title: String,
    val actionText: String,
    val url: String?,
    val imageUrl: String,
    val onAttribution: (AttributionEvent) -> Unit,
) : CardGroup
