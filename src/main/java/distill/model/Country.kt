/*
 * Countries are written under lowercase three-letter codes instead of constant names, so NZ is
 * serialized as "nzl".
 */
package distill.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "nz.alrevia.backend.distill.model.Country")
public enum class Country {
  @SerialName(value = "nzl")
  NZ,
  @SerialName(value = "aus")
  AU,
  @SerialName(value = "usa")
  US,
}
