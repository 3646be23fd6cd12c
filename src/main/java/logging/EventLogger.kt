package logging

import app.analytics.logger.Middleware

/**
 * Analytics logger that is also Middleware, so it can sit in the middleware chain while recording
 * events, user properties and screens.
 */
interface EventLogger : Middleware {
    /**
     * Log an analytics event.
     * @param eventId name of the event.
     * @param bundle properties to add to the log.
     */
    fun logEvent(
        eventId: String,
        bundle: String,
    )

    /**
     * Resets logger state; the shown interface does not define what is cleared.
     */
    fun clear()

    /**
     * Set a user property.
     * @param propertyName name of the property.
     * @param value property value.
     */
    fun setUserProperty(
        propertyName: String?,
        value: String,
    )

    /**
     * Set User ID
     * @param userId the identifier of the user
     */
    fun setUserId(userId: String)

    /**
     * Sets the logger to be associated with the user's current screen
     * @param screenName the user's current screen
     */
    fun logScreen(screenName: String?)
}
