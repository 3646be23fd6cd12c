package app.widget.theme

import portfolio.widget.WidgetStore

/**
 * Supplies the widget store together with its configuration.
 */
interface WidgetModelProvider {
  fun getModel(): WidgetStore
  fun getConfig(): ve.u_2
}
