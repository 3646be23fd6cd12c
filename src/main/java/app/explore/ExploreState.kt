/*
 * Holds the explore screen's load outcomes and UI flags, and derives from them the visibility
 * rules, the product tabs and the auto-invest routes. The derived properties are evaluated once,
 * when the object is built, so a copy with new inputs is what refreshes them. Most rules read
 * identity.value, so while it is null they fall to their false branches.
 */
package app.explore

import app.auth.model.IdentityAuthenticated as Identity
import app.session.model.Region2 as Region
import app.arch.Idle
import app.arch.Outcome
import app.banktransfer.isVerified
import app.autoinvest.packs.AutoInvestPack
import app.retail.model.SaveRate as SaveRateResponse
import explore.contentcard.CardGroup
import java.time.Instant
import java.time.temporal.ChronoUnit

internal data class ExploreState(
    val contentCards: Outcome<List<CardGroup>> = Idle,
    val identity: Outcome<Identity> = Idle,
    val isReloading: Boolean = false,
    val saveRate: Outcome<SaveRateResponse> = Idle,
    val showVideoPreview: Boolean = true,
    val isVideoPlaying: Boolean = false,
    val hasMonthlyPlan: Boolean = false,
    val productSectionLastInteractedLong: Long? = null,
    val shouldUseNewProductGrid: Boolean = false,
) {
  /**
   * Null when identity has no value or its user has no jurisdiction, which makes every region
   * check below false.
   */
  val country = identity.value?.user?.jurisdiction

  /**
   * Comparing with true treats a missing identity or flag as false, and a monthly plan suppresses
   * the prompt.
   */
  val showSetupPrompt = identity.value?.needsSetup == true && !hasMonthlyPlan
  val showAuSetup = country == Region.AU && identity.value?.auSetupDone == true
  val showAuNotice = country == Region.AU && identity.value?.auNoticeDue == true
  val isEligible = identity.value?.isEligibleForKiwisaver == true

  /**
   * For example, an AU user with auSetupDone sees the grid, while an AU user without it and
   * without a setup prompt does not.
   */
  val showProductGrid = country == Region.NZ || showSetupPrompt || showAuSetup

  /**
   * AU users always get the empty state; elsewhere it needs a restricted account and a null or
   * empty portfolio.
   */
  val showEmptyState =
      if (country == Region.AU) true
      else
          identity.value?.user?.accountRestricted == true &&
              identity.value?.portfolio.isNullOrEmpty()

  /**
   * List order sets the tab order, and takeIf drops each product whose condition fails.
   */
  val tabs: List<Product> =
      if (shouldUseNewProductGrid) {
        val isVerified = identity.value?.isVerified == true
        val isFrozen = identity.value?.isFrozen == true
        val canAccessNonKidsAccount = identity.value?.user?.isDependent == false
        val isFromNz = country == Region.NZ
        val holdings = identity.value?.holdings

        listOfNotNull(
            Product.SaveFactory.createSaveProduct(saveRate.value?.interestRate)
                .takeIf { identity.value?.hasDirectDebit == false },
            Product.KIWI_SAVER.takeIf { isVerified && !isFrozen },
            Product.KIDS.takeIf {
              // all is true on an empty holdings list, so a user with no holdings still qualifies,
              // but null holdings exclude Kids.
              canAccessNonKidsAccount && isFromNz && holdings?.all { holding -> holding.isSaved } == true
            },
        )
      } else {
        val isFromNz = country == Region.NZ
        val canAccessNonKidsAccount = identity.value?.user?.isDependent == false
        listOfNotNull(
            Product.INVEST,
            Product.SaveFactory.createSaveProduct(saveRate.value?.interestRate),
            Product.KIWI_SAVER.takeIf { identity.value?.isVerified == true },
            Product.KIDS.takeIf { canAccessNonKidsAccount && isFromNz },
        )
      }

  // With the new grid, NZ users see the section when neither frozen nor on direct debit,
  // or when they interacted with it in the last 30 days and there is something to show.
  val showProductSection =
      if (shouldUseNewProductGrid) {
        // A missing timestamp counts as the moment of construction, so the recent-interaction test
        // passes; the day count truncates, so 30 days and 23 hours still counts as 30.
        val lastInteracted =
            productSectionLastInteractedLong?.let { Instant.ofEpochMilli(it) } ?: Instant.now()
        if (country == Region.NZ) {
          val isNotFrozen = identity.value?.isFrozen == false
          val hasNoDirectDebit = identity.value?.hasDirectDebit == false
          (isNotFrozen && hasNoDirectDebit) ||
              (lastInteracted.until(Instant.now(), ChronoUnit.DAYS) <= 30 && tabs.isNotEmpty())
        } else {
          false
        }
      } else {
        true
      }

  val routes =
      buildMap {
            // The Kids pack, and so its route, appears only for dependent users.
            listOfNotNull(
                    AutoInvestPack.DiyPack,
                    AutoInvestPack.GlobalPack(country),
                    AutoInvestPack.ResponsiblePack,
                    AutoInvestPack.KidsPack.takeIf {
                      identity.value?.user?.isDependent == true
                    },
                )
                .forEach { pack ->
                  put(
                      pack,
                      when (pack) {
                        // AU users get au-prefixed global and responsible paths, such as
                        // /auto-invest/au-global.
                        AutoInvestPack.DiyPack -> "/auto-invest/diy/search"
                        is AutoInvestPack.GlobalPack ->
                            "/auto-invest/${if (country == Region.AU) "au-global" else "global"}"
                        AutoInvestPack.ResponsiblePack ->
                            "/auto-invest/${if (country == Region.AU) "au-responsible" else "responsible"}"
                        AutoInvestPack.KidsPack -> "/auto-invest/kids"
                      },
                  )
                }
          }
          .toMap()

  val cards = contentCards.value.orEmpty()
}
