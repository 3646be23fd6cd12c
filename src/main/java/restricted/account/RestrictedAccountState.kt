/*
 * Derives the restricted-account banners from the loaded user. The banners property runs
 * buildBanners when each state instance is built, so every copy recomputes it. buildBanners
 * collapses the address status and the identity check into small stage codes, then tests those
 * codes to choose which banners appear, in a fixed order.
 */
package restricted.account

import app.session.model.User as Account
import app.session.model.Region2 as Country
import account.UserVerificationStatus
import app.arch.Idle
import app.arch.Outcome
import app.navigation.CustomTabRoute
import app.navigation.SyraViaRoute
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.ResourceString

data class RestrictedAccountState(
  val user: Outcome<Account> = Idle,
) {
  /**
   * Declared in the class body, so it is left out of equals and copy; when the outcome holds no
   * user value, it is empty.
   */
  val banners = user.value?.let { buildBanners(it) }
    ?: emptyList()

  private fun buildBanners(user: Account): List<RestrictedBannerState> {
    // This local overload lets the calls below pass string resource ids; it wraps them and
    // forwards to the list's own add.
    fun MutableList<RestrictedBannerState>.add(title: Int, text: Int, actions: List<BannerAction> = emptyList()) = add(
      RestrictedBannerState(ResourceString(title), ResourceString(text), actions),
    )

    // 1=Not verified, 2=Pending, 3=Verified,  4=Unknown
    val verificationStage = when (UserVerificationStatus.of(user.addressState)) {
      UserVerificationStatus.Verified, UserVerificationStatus.Pending -> if (user.hasIdentity) 3 else 2
      UserVerificationStatus.NotVerified -> 1
      else -> 4
    }

    // 1=Restricted 2=Pending 3=none
    val identityStatus = user.checks.identityVerification.let {
      val inReview = it.state == "IN_REVIEW"
      // inError also covers IN_REVIEW, so a review in progress and a failure both give 2, unless
      // the account is restricted or the user has no identity.
      val inError = inReview || it.state == "FAILURE"
      when {
        !user.hasIdentity -> 3
        // An active restriction takes precedence over a review in progress or failed.
        user.accountRestricted -> 1
        inError -> 2
        else -> 3
      }
    }

    return buildList {
      // Example: identity present, no restriction, check state FAILURE, address Verified and no
      // prescribed participant give identityStatus 2 and stage 3, so the list holds the
      // address-verification banner, then the identity-info banner.
      val showIdentityVerification = identityStatus == 1
      val showAddressVerification = verificationStage == 2 || verificationStage == 3
      val showIdentityInfo = identityStatus == 2
      val showAddressInfo = verificationStage == 1
      val showPrescribed = user.prescribedParticipant != null && !user.prescribedApproved && user.hasIdentity

      if (showIdentityVerification) {
        // This when has no else branch, so it must list every Country value; a new one needs its
        // own help page here.
        val countryUrl = when (user.jurisdiction) {
          Country.NZ -> "https://help.example/nz/articles/verify-your-id"
          Country.AU -> "https://help.example/au/articles/verify-your-id"
        }

        add(
          R.string.identity_verification,
          R.string.identity_verification_restricted_description,
          listOf(
            BannerAction(
              ResourceString(R.string.verify_your_identity),
              SyraViaRoute(R.string.title_verify_identity, "verify-your-identity", showTitleBar = true, modifiesState = true),
            ),
            BannerAction(ResourceString(R.string.tell_me_more), CustomTabRoute(countryUrl)),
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
              SyraViaRoute(R.string.title_address_details, "account/address-verification", showTitleBar = true, modifiesState = true),
            ),
            BannerAction(
              ResourceString(R.string.edit_address),
              SyraViaRoute(R.string.title_personal_details, "account/personal-details/edit-address", showTitleBar = true, modifiesState = true),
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
