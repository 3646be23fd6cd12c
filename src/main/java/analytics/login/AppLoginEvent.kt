/*
 * Defines the "app_login" analytics event with constant category "login" and version 1 properties.
 */
package analytics.login

import analytics.Event as AnalyticsEvent

class AppLoginEvent : AnalyticsEvent {
    override val key: String
        get() = "app_login"

    override val properties: Map<String, Any> = mapOf(
        "category" to "login",
        "version" to 1,
    )
}
