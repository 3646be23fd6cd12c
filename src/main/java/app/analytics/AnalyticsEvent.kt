package app.analytics

/**
 * An event with a name, a key and properties to send.
 */
interface AnalyticsEvent {
    val name: String
    val key: String
    val properties: Map<String, Any>
}
