/*
 * Exposes a widget's component name and its WidgetStore to callers.
 */
package app.widget.theme

import android.content.ComponentName
import portfolio.widget.WidgetStore

interface WidgetComponent {
  fun getComponentName(): ComponentName
  fun getModel(): WidgetStore
}
