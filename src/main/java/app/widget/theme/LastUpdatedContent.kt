/*
 * Glance text telling when the widget's figures were last fetched, drawn only when a timestamp
 * exists.
 */
package app.widget.theme

import android.text.format.DateFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import portfolio.widget.WidgetState
import java.util.Date

/**
 * When the shown portfolio figures were fetched, in the device's time format; nothing while no
 * fetch has succeeded.
 */
@Composable
fun LastUpdatedContent(widgetState: WidgetState) {
  // A null anywhere in the chain and a stored 0 both count as never fetched.
  val updatedAt = widgetState.userData?.value?.updatedAt ?: 0L
  if (updatedAt == 0L) return
  // getTimeFormat follows the device's 12- or 24-hour setting and gives the time only, without a
  // date.
  val time = DateFormat.getTimeFormat(LocalContext.current).format(Date(updatedAt))
  Text(
    "Updated $time",
    style = TextStyle(color = GlanceTheme.colors.secondary, fontSize = 12.sp),
  )
}
