package accountscreen

import account.AccountLimits
import account.AccountStatus
import account.Region
import app.info.AppInformation
import app.arch.Fail
import app.arch.Idle
import app.arch.Outcome
import extensions.mapOutcome

internal data class AccountScreenState(
        val appInformation: AppInformation,
        val requiredState: Outcome<RequiredState> = Idle,
        val logout: Outcome<Unit> = Idle,
        val recoveredError: Throwable? = null,
        val updateSilently: Boolean = false
) {
    val state = requiredState.mapOutcome { it.identityAuthenticated }
    private val stateError: Throwable? = (state as? Fail)?.error
    /**
     * A failed state takes precedence, so error stays null while state is Fail; otherwise a
     * recovered error is shown before a logout failure.
     */
    val error = if (stateError != null) null else recoveredError ?: (logout as? Fail)?.error

    private val identity = state.value
    private val account = identity?.account
    val accountName = account?.name ?: ""
    /**
     * Deleted accounts are never listed; no identity gives an empty list.
     */
    val accounts = identity?.accounts?.filter { it.status != AccountStatus.Deleted } ?: listOf()
    val isLoading = account?.isLoading ?: false
    val plan = account?.plan ?: Region.NZ
    val isVerified = account?.isVerified ?: false
    val hasMonthlySubscription = requiredState.value?.hasMonthlySubscription ?: false
    val limits = account?.limits ?: AccountLimits(0)
    val isBlocked = identity?.isBlocked ?: false
    /**
     * Manage needs a subscription and an account that is neither restricted nor closed; no account
     * gives false.
     */
    val canManage = account?.let { !(it.subscription == null || it.isRestricted || it.isClosed) } ?: false
}
