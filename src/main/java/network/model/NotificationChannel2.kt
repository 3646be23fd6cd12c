/*
 * Plain enum of two channels, Email and Push, with no serialization annotations.
 */
package network.model

enum class NotificationChannel2 {
    Email, Push
}
