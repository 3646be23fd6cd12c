/*
 * The two kinds of attribution that a content card can report.
 */
package attribution

/**
 * What a content card reports about itself to its onAttribution callback: it was shown on screen
 * (Impression) or the user tapped it (Click).
 */
enum class AttributionEvent {
    Impression,
    Click,
}
