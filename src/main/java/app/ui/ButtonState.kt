/*
 * Button states; only Default leaves TextButton clickable, while Loading and Disabled both block
 * clicks.
 */
package app.ui

enum class ButtonState { Default, Loading, Disabled }
