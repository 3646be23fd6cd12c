package restricted.account

import account.Account
import account.Country
import account.RestrictionType
import account.UserVerificationStatus
import app.arch.Idle
import app.arch.Outcome
import app.navigation.route.screenRoute
import app.navigation.route.webRoute
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.ResourceString

data class RestrictedAccountState(
  val user: Outcome<Account> = Idle,
) {
  /**
   * No banners until the account outcome holds a value, so loading or failure shows nothing.
   */
  val banners = user.value?.let { buildBanners(it) }
    ?: emptyList()

  private fun buildBanners(user: Account): List<RestrictedBannerState> {
    // Local shorthand that wraps string resource ids; actions default to none for info-only
    // banners.
    fun MutableList<RestrictedBannerState>.add(title: Int, text: Int, actions: List<BannerAction> = emptyList()) = add(
      RestrictedBannerState(ResourceString(title), ResourceString(text), actions),
    )

    // 1=Not verified, 2=Pending, 3=Verified,  4=Unknown
    val verificationStage = when (user.verificationStatus) {
      // Verified without an identity still counts as stage 2, so the address verification banner
      // stays shown.
      UserVerificationStatus.Verified, UserVerificationStatus.Pending -> if (user.hasIdentity) 3 else 2
      UserVerificationStatus.NotVerified -> 1
      else -> 4
    }

    // 1=Restricted 2=Pending 3=none
    val identityStatus = user.compliance.restriction.let {
      // Only the review status values IN_REVIEW and FAILURE are recognised; any other value or
      // null falls through.
      val inReview = it.reviewStatus?.value == "IN_REVIEW"
      val inError = inReview || it.reviewStatus?.value == "FAILURE"
      when {
        // Without an identity no restriction applies, even an active one.
        !user.hasIdentity -> 3
        // An active threshold restriction takes precedence over a review in progress or failed.
        it.isActive && it.type == RestrictionType.ThresholdExceededRestricted -> 1
        inError -> 2
        else -> 3
      }
    }

    // Banner order is fixed by the order of the checks below, not by priority fields.
    return buildList {
      val showIdentityVerification = identityStatus == 1
      val showAddressVerification = verificationStage == 2 || verificationStage == 3
      val showIdentityInfo = identityStatus == 2
      val showAddressInfo = verificationStage == 1
      // Independent of the two statuses above, so it can stack with their banners.
      val showPrescribed = user.identityVerification != null && !user.isPending && user.hasIdentity

      if (showIdentityVerification) {
        // The when is exhaustive over Country, so adding a country fails compilation here until it
        // gets a URL.
        val countryUrl = when (user.country) {
          Country.NZ -> "https://help.example/nz/articles/verify-your-id"
          Country.AU -> "https://help.example/au/articles/verify-your-id"
        }

        add(
          R.string.identity_verification,
          R.string.identity_verification_restricted_description,
          listOf(
            BannerAction(
              ResourceString(R.string.verify_your_identity),
              screenRoute("verify-your-identity", R.string.title_verify_identity),
            ),
            BannerAction(ResourceString(R.string.tell_me_more), webRoute(countryUrl)),
          ),
        )
      }

      if (showAddressVerification) {
        add(
          R.string.address_verification,
          R.string.upload_or_edit_address_verification_description,
          listOf(
            BannerAction(
              ResourceString(R.string.upload),
              screenRoute("account/address-verification", R.string.title_address_details),
            ),
            BannerAction(
              ResourceString(R.string.edit_address),
              screenRoute("account/personal-details/edit-address", R.string.title_personal_details),
            ),
          ),
        )
      }

      if (showIdentityInfo) {
        add(R.string.verifying_info_title, R.string.verifying_info_text)
      }

      if (showAddressInfo) {
        add(R.string.verifying_address_title, R.string.verifying_address_text)
      }

      if (showPrescribed) {
        add(R.string.verifying_info_title, R.string.verifying_prescribed_info_text)
      }
    }
  }
}
