package nz.alrevia.feature.syravia.view

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the discriminator "success" so a result decodes back to this subtype of
 * AsyncResult.
 */
@Serializable
@SerialName("success")
internal data class SyraViaSuccess(
    @Serializable(JsonElementStringSerializer::class) val value: String,
    override val resultUUID: String,
) : AsyncResult()
