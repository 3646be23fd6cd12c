/*
 * Lets implementers supply candidate account ranges and a loading flow, and derives the single
 * matching range from them.
 */
package cards

import com.stripe.android.cards.CardNumber
import com.stripe.android.model.AccountRange
import kotlinx.coroutines.flow.Flow

interface AccountRangeSource {
    val isRepositoryLoading: Flow<Boolean>

    /**
     * Returns the first range whose bin range matches the request, or null when no list comes back
     * or none match.
     */
    suspend fun fetchAccountRange(request: CardNumber.Unvalidated): AccountRange? {
        return getAccountRange(request)
            ?.find { it.binRange.matches(request) }
    }

    suspend fun getAccountRange(request: CardNumber.Unvalidated): List<AccountRange>?
}
