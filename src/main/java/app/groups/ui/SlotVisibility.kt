/*
 * Three states for a row's trailing on/off label; Hidden leaves the slot empty.
 */
package app.groups.ui

/**
 * The on/off slot at the end of a settings list item: not shown, or showing the setting as on or
 * off.
 */
enum class SlotVisibility {
    Hidden,
    On,
    Off
}
