/*
 * The result of a row's display rule: hidden, disabled or visible.
 */
package app.groups.ui

enum class VisibilityState {
    Hidden,
    Disabled,
    Visible
}
