/*
 * Contract for bringing a customer's notification channels in line with their preferences.
 */
package notifications.channels

interface NotificationChannels {
    fun sync(customerId: String)
}
