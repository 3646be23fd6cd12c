package app.notifications

/**
 * One notification category as the settings screen shows it: its id, title and description, and
 * for each channel whether the user is subscribed. A null channel is not offered for the category.
 */
data class NotificationCategory(
    val category: String,
    val title: String,
    val description: String,
    val push: Boolean?,
    val email: Boolean?,
) {
    /**
     * Computed once at construction, and copy recomputes them; for example, push = null gives
     * pushAvailable false and pushEnabled false.
     */
    val pushAvailable: Boolean = push != null
    val pushEnabled: Boolean = push == true
    val emailAvailable: Boolean = email != null
    val emailEnabled: Boolean = email == true
}
