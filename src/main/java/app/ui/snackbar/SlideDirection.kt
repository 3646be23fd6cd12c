/*
 * Three slide directions, with Initial declared between Left and Right.
 */
package app.ui.snackbar

internal enum class SlideDirection {
    Left,
    Initial,
    Right,
}
