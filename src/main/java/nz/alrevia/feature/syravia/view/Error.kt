/*
 * An error result from the page, whose error field keeps any JSON value as raw JSON text.
 */
package nz.alrevia.feature.syravia.view

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("error")
internal data class Error(
    @Serializable(JsonElementStringSerializer::class)
    val error: String,
    override val resultUUID: String,
) : AsyncResult()
