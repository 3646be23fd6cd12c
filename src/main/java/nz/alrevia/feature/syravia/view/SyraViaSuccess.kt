package nz.alrevia.feature.syravia.view

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the discriminator "success" so a result decodes back to this subtype of
 * SyraViaResult.
 */
@Serializable
@SerialName("success")
data class Success(
    @Serializable(Environment2::class) val value: String,
    override val resultUUID: String,
) : SyraViaResult()
