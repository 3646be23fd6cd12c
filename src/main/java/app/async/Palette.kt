/*
 * LightDark is the only mode any branch tests for, to recolour the back arrow; OnMelon takes the
 * default colour.
 */
package app.async

/**
 * Colour mode of the async screens: LightDark draws on the sheet's light or dark background,
 * OnMelon on its animated accent colour.
 */
enum class Palette {
    LightDark,
    OnMelon,
}
