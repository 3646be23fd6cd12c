/*
 * Sealed serializable base whose subclasses are encoded polymorphically, tagged by their serial
 * names.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.core.network.model.HttpError")
sealed class HttpError
