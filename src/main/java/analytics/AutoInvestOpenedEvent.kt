/*
 * An analytics event with a fixed key and no properties; both getters return constants on every
 * read.
 */
package analytics

/**
 * Sent when the user opens auto-invest from the account screen, before its web page opens.
 */
class AutoInvestOpenedEvent : Event {
    override val key: String
        get() = "auto_invest_opened"

    override val properties: Map<String, Any>
        get() = emptyMap()
}
