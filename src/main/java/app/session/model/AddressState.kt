package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The verification state of the user's address, kept as the raw string the payload sends.
 */
@Serializable
@SerialName("nz.alrevia.core.session.model.AddressState")
@JvmInline
value class AddressState(val value: String)
