/*
 * Turns one subscription response and an identity into values ready for display: the renewal
 * price, plan names, formatted expiry dates, and granted, used and remaining amounts for the
 * Invest and AutoInvest coverage entries. Every field is computed once, when the object is built,
 * from the two constructor arguments. A change to either argument therefore needs a new instance.
 * Equality and hashing look only at those two arguments.
 */
package subscription

import formatting.formatDouble
import app.retail.model.InvestMode as ComponentType
import retail.response.SubscriptionDetails
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.core.ui.util.UiText
import app.auth.model.IdentityAuthenticated as Identity
import plans.planNameText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActiveSubscription(val subscription: SubscriptionDetails, val identity: Identity) :
    SubscriptionState {

  /**
   * The price comes from the plan the subscription renews into, not from the current plan, and is
   * the string "0.0" when there is no renewal target.
   */
  val amount: String = subscription.autoRenewInto?.monthlyPrice ?: "0.0"
  val expires: Date = subscription.expires
  val isPromoted =
    subscription.plan.isPromotional || subscription.plan.isDiscounted || subscription.plan.isIntroductory
  val plan: UiText =
    planNameText(subscription.plan, identity.user.isDependent)
  val pendingPlan: UiText? =
    subscription.autoRenewInto?.let { planNameText(it, identity.user.isDependent) }
  /**
   * Both date texts use the device's default locale at the time of construction, so a later locale
   * change does not alter this instance.
   */
  val expiresDateText: String =
    SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(expires)
  val expiresDateTimeText =
    SimpleDateFormat("h:mm a 'on' d MMMM yyyy", Locale.getDefault()).format(expires)
  /**
   * Uses the first coverage entry of type Invest; when there is none, the granted amount is 0f and
   * both Invest texts are null.
   */
  val investedAmount: Float =
    subscription.coverage.find { it.type == ComponentType.Invest }?.granted?.toFloat() ?: 0f
  val investUsedText: UiText? =
    subscription.coverage.find { it.type == ComponentType.Invest }?.used?.let {
      ResourceString(
          R.string.amount_used,
          "$" + it.toDouble().formatDouble(decimals = 2, trimZeroes = true))
    }
  val investRemainingText: UiText? =
    subscription.coverage.find { it.type == ComponentType.Invest }?.remaining?.let {
      ResourceString(
          R.string.amount_remaining,
          "$" + it.toDouble().formatDouble(decimals = 2, trimZeroes = true))
    }
  /**
   * The AutoInvest fields follow the same lookup and fallbacks as the Invest fields above.
   */
  val autoInvestAmount: Float =
    subscription.coverage.find { it.type == ComponentType.AutoInvest }?.granted?.toFloat() ?: 0f
  val autoInvestUsedText: UiText? =
    subscription.coverage.find { it.type == ComponentType.AutoInvest }?.used?.let {
      ResourceString(
          R.string.amount_used,
          "$" + it.toDouble().formatDouble(decimals = 2, trimZeroes = true))
    }
  val autoInvestRemainingText: UiText? =
    subscription.coverage.find { it.type == ComponentType.AutoInvest }?.remaining?.let {
      ResourceString(
          R.string.amount_remaining,
          "$" + it.toDouble().formatDouble(decimals = 2, trimZeroes = true))
    }

  /**
   * Only the two constructor arguments are compared, because every other field is derived from
   * them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActiveSubscription) return false

    if (subscription != other.subscription) return false
    if (identity != other.identity) return false

    return true
  }

  override fun hashCode(): Int {
    var result = subscription.hashCode()
    result = 31 * result + identity.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActiveSubscription(subscription=$subscription, identity=$identity)"
  }
}
