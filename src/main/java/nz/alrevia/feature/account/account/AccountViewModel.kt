/*
 * Keeps the account screen's state in a store fed by a StateChangeObserver. Subscription
 * collection, logout and account switching are handed to helper classes that take the view model
 * itself. All work runs in viewModelScope, so it ends when the view model is cleared. Subscription
 * collection starts once, at construction.
 */
package nz.alrevia.feature.account.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.info.AppInformation
import app.session3.ApiLoginHandler
import app.session3.UserRepositoryApi
import accountscreen.AccountScreenState
import accountscreen.AccountSelectCoroutine
import accountscreen.LogoutCoroutine
import accountscreen.StateChangeObserver
import accountscreen.SubscriptionStatusCollector
import kotlinx.coroutines.launch
import app.arch.collectInto
import arch.update
import subscription.ActiveSubscription
import subscription.NoSubscription
import subscription.SubscriptionRepository
import app.arch.DefaultStore

class AccountViewModel(
    internal val dataSource: ApiLoginHandler,
    internal val userRepository: UserRepositoryApi,
    private val subscriptionRepository: SubscriptionRepository,
    internal val analytics: Analytics,
    info: AppInformation
) : ViewModel() {
    internal val uiState = collectInto(DefaultStore(AccountScreenState(info)), StateChangeObserver(this))

    init {
        viewModelScope.launch {
            // Each identity is paired with its subscription state, loaded once per identity.
            SubscriptionStatusCollector(this@AccountViewModel).collectStatus()
        }
    }

    /**
     * Any thrown error counts as no subscription; only an ActiveSubscription yields true.
     */
    internal suspend fun loadSubscriptionStatus(): Boolean =
        when (runCatching { subscriptionRepository.loadSubscriptionState() }.getOrNull()) {
            null, NoSubscription -> false
            is ActiveSubscription -> true
        }


    /**
     * Only a forced reload shows its loading; otherwise the screen keeps its data until the new
     * identity settles. The identity is still fetched either way.
     */
    fun reload(force: Boolean = false) {
        // force=true gives updateSilently=false, and force=false gives true; the flag is set
        // before the fetch is launched.
        uiState.update { copy(updateSilently = !force) }
        viewModelScope.launch {
            userRepository.reload()
        }
    }

    fun logOut() {
        viewModelScope.launch { LogoutCoroutine(this@AccountViewModel).logout() }
    }

    fun switchAccount(accountId: String) {
        viewModelScope.launch { AccountSelectCoroutine(this@AccountViewModel, accountId).selectAccount() }
    }
}
