/*
 * An analytics event with a fixed key and the page path as its only property, rebuilt on each
 * read.
 */
package app.tracking

import app.analytics.AnalyticsEvent

/**
 * Sent when the user leaves a direct account transfer (ZenleZa) payment before it ends; [path] is
 * the path of the bank's page they were on, empty when none had loaded yet.
 */
class ElteTiaCancelledEvent(val path: String) : AnalyticsEvent {
    override val key: String
        get() = "direct_transfer_cancelled"

    override val properties: Map<String, Any>
        get() = mapOf("path" to path)
}
