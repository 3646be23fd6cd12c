/*
 * Four fixed presets; the enum holds no colours itself, only the choice between them.
 */
package explore.contentcard

/**
 * Colour scheme of a highlight card; HighlightCardSection picks the flag colours for each preset.
 */
enum class HighlightColourPreset {
    INFORMATION,
    CAUTION,
    SUCCESS,
    CALLOUT,
}
