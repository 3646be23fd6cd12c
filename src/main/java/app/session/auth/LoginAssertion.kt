/*
 * Holds the three string parts of a login assertion for serialization.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Field keys are snake_case; signature keeps its own name.
 */
@Serializable
@SerialName("nz.alrevia.core.session.auth.LoginAssertion")
data class LoginAssertion(
    @SerialName("authenticator_data")
    val authData: String,
    @SerialName("client_data_json")
    val clientData: String,
    val signature: String,
)
