/*
 * Holds a registration attestation object and its client data as strings, serialized under
 * snake_case keys.
 */
package app.session.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.auth.RegistrationAttestation")
data class RegistrationAttestation(
    @SerialName("attestation_object")
    val attestationObject: String,
    @SerialName("client_data_json")
    val clientData: String
)
