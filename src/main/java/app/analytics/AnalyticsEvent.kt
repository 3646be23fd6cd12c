/*
 * An analytics event: a key and its property values.
 */
package app.analytics

interface AnalyticsEvent {
    /**
     * Returns key unless an implementer overrides it.
     */
    val name: String get() = key
    val key: String
    val properties: Map<String, Any>
}
