/*
 * Looked up through Hilt's EntryPointAccessors to reach WidgetStore and loggers.
 */
package app.widget.theme

import logging.EventLogger
import portfolio.widget.WidgetStore

interface WidgetModelProvider {
  val model: WidgetStore
  val config: Set<@JvmSuppressWildcards EventLogger>
}
