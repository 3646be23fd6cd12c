package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property actingAsId
 * User id
 * @property banks
 * List of [ZenleZaBankData.name]s
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.ZenleZaBankSupportRequestRequest")
public data class ZenleZaBankSupportRequestRequest(
    @SerialName("acting_as_id")
    public val actingAsId: String,
    public val banks: List<String>,
)
