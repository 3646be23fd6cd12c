/*
 * Enumeration of four edge-selection options: Full, Top, Side and Bottom.
 */
package app.drawing

enum class EdgeSelection {
    Full, Top, Side, Bottom
}
