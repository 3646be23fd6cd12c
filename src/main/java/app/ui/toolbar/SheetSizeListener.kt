/*
 * Lambda-compatible callback that receives a height as an Int.
 */
package app.ui.toolbar

fun interface SheetSizeListener {
  fun onSizeChanged(height: Int)
}
