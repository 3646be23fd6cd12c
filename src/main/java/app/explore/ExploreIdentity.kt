/*
 * Adds derived read-only properties to the loaded identity for the explore tab; each is computed
 * on every read from the identity's current fields, so none is stored.
 */
package app.explore

import app.auth.model.IdentityAuthenticated
import app.session.model.AccountState

/**
 * What the explore tab reads from the loaded identity beyond its plain fields. Like the derived
 * values of [IdentityAuthenticated], the yes/no facts the payload does not carry as fields come
 * from its server flags, so a flag that is absent reads as false.
 */

/** The user can take a monthly plan, so one is to be set up while they have none. */
internal val IdentityAuthenticated.needsSetup: Boolean
    get() = monthlyPlansEnabled

/** Round-ups, which are built on bank linking, are on for the identity. */
internal val IdentityAuthenticated.auSetupDone: Boolean
    get() = oblaViaEnabled

/** Top-ups from a linked bank account are on for the identity. */
internal val IdentityAuthenticated.auNoticeDue: Boolean
    get() = oblaViaTopupEnabled

/**
 * True only when the identity's flags contain the exact "direct_debit" entry.
 */
internal val IdentityAuthenticated.hasDirectDebit: Boolean
    get() = "direct_debit" in flags

/** Any account state other than active (a frozen or closed account) stops the account acting. */
internal val IdentityAuthenticated.isFrozen: Boolean
    get() = user.state != AccountState.Active

/**
 * The funds the identity's portfolio holds; a holding counts as saved when a Save account of the
 * identity has its id.
 */
internal val IdentityAuthenticated.holdings: List<Holding>
    get() = portfolio.map { fund -> Holding(fund.fundId, isSaved = fund.fundId in saveAccounts) }

/**
 * One entry per portfolio fund, in portfolio order; a fund id listed twice gives two holdings.
 */
internal data class Holding(val fundId: String, val isSaved: Boolean)
