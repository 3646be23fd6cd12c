package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param name name of bank
 * @param logoLightSmallUrl url to the small, light themed logo
 * @param logoLightLargeUrl url to the large, light themed logo
 * @param logoDarkSmallUrl url to the small, dark themed logo
 * @param logoDarkLargeUrl url to the large, dark themed logo
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.ZenleZaBankData")
public data class ZenleZaBankData(
    val name: String,
    @SerialName("logo_light_small")
    val logoLightSmallUrl: String,
    @SerialName("logo_light_large")
    val logoLightLargeUrl: String,
    @SerialName("logo_dark_small")
    val logoDarkSmallUrl: String,
    @SerialName("logo_dark_large")
    val logoDarkLargeUrl: String,
)
