/*
 * Lists why verification is required, mapping each snake_case wire string to an entry; any other
 * string fails decoding under default settings.
 */
package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.session.model.VerificationRequiredReason")
enum class VerificationRequiredReason {
    @SerialName("threshold_exceeded")
    ThresholdExceeded,

    @SerialName(value = "threshold_exceeded_restricted")
    ThresholdExceededRestricted,

    @SerialName(value = "operator_required")
    OperatorRequired,
}
