package cards

import accountranges.AccountRange

/**
 * Declares access to a MonitoredThreadPool and a suspending lookup of one range per request.
 */
interface AccountRangeRepository {

    fun getStore(): MonitoredThreadPool

    suspend fun fetchAccountRange(accountRangeRequest: CardNumber.AccountRangeRequest): AccountRange?
}
