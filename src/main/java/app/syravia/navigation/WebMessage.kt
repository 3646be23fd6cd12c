/*
 * Defines the messages the web page can send to the app. Each SerialName is the type discriminator
 * used when decoding polymorphically, and two of the messages carry a route string.
 */
package app.syravia.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class WebMessage {
    @Serializable
    @SerialName("navigate")
    data class Navigation(val route: String) : WebMessage()
    @Serializable
    @SerialName("goBack")
    object GoBack : WebMessage()
    @Serializable
    @SerialName("signUpComplete")
    data class SignUpComplete(val route: String) : WebMessage()
    @Serializable
    @SerialName("passwordResetComplete")
    object PasswordResetComplete : WebMessage()
}
