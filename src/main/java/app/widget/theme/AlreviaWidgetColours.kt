package app.widget.theme

/**
 * The colour holder exposed through LocalWidgetColours.
 */
data class AlreviaWidgetColours(
  val melon: a5.a_2
)
