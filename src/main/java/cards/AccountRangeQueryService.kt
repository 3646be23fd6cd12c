/*
 * Resolves the account range for a card number request, first from a local lookup and otherwise by
 * a repository fetch in a coroutine, and reports each result to a listener. The last known range
 * and the running fetch job are kept between calls, so a request that still matches the current
 * range starts no new fetch. Results from fetches are stored and delivered on the main dispatcher,
 * while local hits are delivered on the calling thread.
 */
package cards

import accountranges.AccountRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class AccountRangeQueryService(
    private val repository: DefaultAccountRangeRepository,
    private val coroutineDispatcher: CoroutineContext,
    private val accountRangeLookup: AccountRangeLookup,
    private val listener: AccountRangeListener
) {
    private val isLoading: Flow<Boolean> = repository.loading
    /**
     * Last range delivered to the listener; it is null before any result, after a fetch that
     * returned null, and while a new fetch is pending.
     */
    private var accountRange: AccountRange? = null
    private var queryChangeJob: Job? = null

    fun queryAccountRange(request: CardNumber.AccountRangeRequest) {
        val cachedRanges = accountRangeLookup.findRanges(request)
        var cachedRange: AccountRange? = null

        // Only a lookup with exactly one element counts as a cache hit; zero or several matches
        // fall through to the fetch path.
        if (cachedRanges.size == 1) {
            cachedRange = cachedRanges.single()
        }

        // A single match is used directly unless its kind has ordinal 6 or 8
        if (cachedRange != null
            && cachedRange.details.kind.ordinal != 6
            && cachedRange.details.kind.ordinal != 8) {
            accountRange = cachedRange
            listener.onAccountRange(accountRange)
        } else {
            // For example, with a current range whose binRange still matches the request, isNewPan
            // is false and the call does nothing, not even notify the listener.
            val isNewPan = accountRange == null
                    || request.bin == null
                    || accountRange?.binRange?.matches(request) == false

            if (isNewPan) {
                // Cancels any in-flight fetch and clears the range, so until the new result
                // arrives a following call sees no range and starts its own fetch.
                queryChangeJob?.cancel()
                queryChangeJob = null
                accountRange = null
                // Each fetch gets a fresh scope on the injected context; queryChangeJob is the
                // only handle kept to it.
                queryChangeJob = CoroutineScope(coroutineDispatcher).launch {
                    val newRange =
                        when {
                            // A request without a bin skips the repository and delivers null.
                            request.bin == null -> null
                            else -> repository.fetchAccountRange(request)
                        }
                    withContext(Dispatchers.Main) {
                        accountRange = newRange
                        listener.onAccountRange(newRange)
                    }
                }
            }

        }
    }

    fun interface AccountRangeListener {
        fun onAccountRange(accountRange: AccountRange?)
    }
}
