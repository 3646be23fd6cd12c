/*
 * Pairs a row title with its displayed value for debug information.
 */
package debug.drawer.ui

data class DebugInfo(val title: String, val value: String)
