/*
 * Holds the account screen's inputs and derives display values from them once, at construction:
 * the loaded identity supplies the name, accounts, region and flags, and each falls back to a
 * default while the outcome holds no value. Reducers build new states with copy, so the derived
 * values are recomputed every time.
 */
package accountscreen

import app.session.model.AccountState as AccountStatus
import app.session.model.Region2 as Region
import app.info.AppInformation
import app.arch.Fail
import app.arch.Idle
import app.arch.Outcome
import app.session.model.HasSeen
import identity.account
import outcome.map as mapOutcome

internal data class AccountScreenState(
        val appInformation: AppInformation,
        val requiredState: Outcome<RequiredState> = Idle,
        val logout: Outcome<Unit> = Idle,
        val recoveredError: Throwable? = null,
        val updateSilently: Boolean = false
) {
    val state = requiredState.mapOutcome { it.identityAuthenticated }
    private val stateError: Throwable? = (state as? Fail<*>)?.error
    /**
     * A failing identity outcome suppresses the other errors; otherwise a recovered error takes
     * priority over a failed logout.
     */
    val error = if (stateError != null) null else recoveredError ?: (logout as? Fail<*>)?.error

    private val identity = state.value
    private val account = identity?.account
    val accountName = account?.preferredName ?: ""
    val accounts = identity?.userList?.filter { it.status != AccountStatus.Deleted } ?: listOf()
    /**
     * Dependent (kids') accounts do not see the items that only an account holder may use.
     */
    val isDependent = account?.isDependent ?: false
    val jurisdiction = account?.jurisdiction ?: Region.NZ
    /**
     * True while the email address still waits for verification, which the banner asks for.
     */
    val awaitsEmailVerification = account?.emailVerified == false
    val hasMonthlySubscription = requiredState.value?.hasMonthlySubscription ?: false
    val limits = account?.hasSeen ?: HasSeen()
    val isBlocked = identity?.user?.accountRestricted ?: false
    /**
     * Managing needs a monthly subscription on an unrestricted account that is not closed; with no
     * account it is false.
     */
    val canManage = account?.let { !(!hasMonthlySubscription || it.accountRestricted || it.state == AccountStatus.Closed) } ?: false
}
