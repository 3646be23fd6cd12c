package nz.alrevia.feature.account.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.info.AppInformation
import app.session3.ApiLoginHandler
import app.session.UserRepositoryApi
import accountscreen.AccountScreenState
import accountscreen.StateChangeObserver
import kotlinx.coroutines.launch
import stores.collectInto
import subscription.ActiveSubscription
import subscription.NoSubscription
import subscription.SubscriptionRepository
import app.arch.DefaultStore

class AccountViewModel(
    private val dataSource: ApiLoginHandler,
    private val userRepository: UserRepositoryApi,
    private val subscriptionRepository: SubscriptionRepository,
    private val analytics: Analytics,
    info: AppInformation
) : ViewModel() {
    /**
     * The state starts from the app information, and changes are pushed to the observer that wraps
     * this view model.
     */
    val uiState = DefaultStore(AccountScreenState(info)).collectInto(StateChangeObserver(this))

    init {
        viewModelScope.launch {
            // Loads the subscription state once, when the view model is created.
            val isSubscribed = checkSubscribed()
            uiState.update { copy(isSubscribed = isSubscribed) }
        }
    }

    /**
     * A failed or null load counts as not subscribed and never throws. Only an active subscription
     * gives true.
     */
    private suspend fun checkSubscribed(): Boolean =
        when (runCatching { subscriptionRepository.loadSubscriptionState() }.getOrNull()
            ?: return false) {
            NoSubscription -> false
            is ActiveSubscription -> true
        }


    /**
     * The loading flag follows reloadProfile, so a call without it clears isLoading. The identity
     * is still fetched either way.
     */
    fun reload(reloadProfile: Boolean = false) {
        uiState.update { copy(isLoading = reloadProfile) }
        viewModelScope.launch {
            userRepository.fetchIdentity()
        }
    }
}
