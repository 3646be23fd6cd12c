/*
 * Each constant is serialized by its name, so renaming a constant changes the value reported with
 * the payment id.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a ZenleZa payment ended on the device, reported back with the payment id.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.RequestState")
enum class RequestState {
    OK,
    CANCELLED,
    UNSURE,
    ERROR,
}
