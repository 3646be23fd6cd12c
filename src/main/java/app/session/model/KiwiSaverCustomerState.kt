package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How far the user is through KiwiSaver onboarding, kept as the raw string the payload sends; the
 * payload leaves it null until onboarding starts.
 */
@Serializable
@SerialName("nz.alrevia.core.session.model.KiwiSaverCustomerState")
@JvmInline
value class KiwiSaverCustomerState(val value: String)
