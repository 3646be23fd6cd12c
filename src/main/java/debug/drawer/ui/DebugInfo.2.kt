package debug.drawer.ui

/**
 * A single title and value pair for display.
 */
data class DebugInfo(
  val title: String,
  val value: String,
)
