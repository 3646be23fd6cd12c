/*
 * Analytics event with one property: under "product" it sends the lowercase value string of the
 * chosen Type, not the enum constant's name.
 */
package events

import app.analytics.AnalyticsEvent

/**
 * Sent when the user opens a product tile of the explore tab, naming which product it was.
 */
class ProductEvent(val type: Type) : AnalyticsEvent {
    override val key: String
        get() = "product_tile_clicked"

    override val properties: Map<String, Any>
        get() = mapOf("product" to type.value)

    /**
     * Each constant's value is the string sent to analytics, so renaming a constant leaves the
     * reported value unchanged, while editing a value changes what is reported.
     */
    enum class Type(val value: String) {
        Invest("invest"),
        Kiwisaver("kiwisaver"),
        Kids("kids"),
        Save("save"),
    }
}
