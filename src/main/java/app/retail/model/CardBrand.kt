/*
 * Card brands for kotlinx serialization; constants encode by name, except two that use spaced
 * serial names.
 */
package app.retail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nz.alrevia.backend.retail.model.CardBrand")
enum class CardBrand {
  Visa,
  @SerialName("American Express")
  AmericanExpress,
  MasterCard,
  Discover,
  JCB,
  @SerialName("Diners Club")
  DinersClub,
  Unknown,
}
