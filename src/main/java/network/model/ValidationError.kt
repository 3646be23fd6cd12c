/*
 * HttpError subclass tagged validation_error that maps each key to a list of strings.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("validation_error")
data class ValidationError(val errors: Map<String, List<String>>) : HttpError()
