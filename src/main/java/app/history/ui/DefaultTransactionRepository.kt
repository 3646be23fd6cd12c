/*
 * Builds one page of transaction history for a wallet's user. Each accounting transaction gets
 * display details by its type string, and all referenced fund ids are resolved to names in one
 * batch lookup. Each transaction is then mapped to a TransactionHistoryItem with title, route,
 * formatted date and amount, and an icon, and the items are sorted by timestamp ascending. Payment
 * requests in processing are fetched and placed ahead of the transactions only on a first page
 * that is unfiltered or filtered to MoneyIn.
 */
package app.history.ui

import app.accounting.AccountingRepository
import app.accounting.PageCursor
import instruments.repository.FundId
import instruments.repository.InstrumentRepository
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nz.alrevia.app.R
import java.text.SimpleDateFormat
import java.util.Locale
import wallet.Wallet
import app.network.accounting.PaymentRequestStatus
import transaction.model.FilterOption as TransactionType
import app.history.ui.TransactionPageLoader as TransactionRepository

class DefaultTransactionRepository (
    val accountingRepository: AccountingRepository,
    val instrumentRepository: InstrumentRepository,
): TransactionRepository {
    /**
     * A null cursor requests the first page; a null type requests all transaction types.
     */
    override suspend fun loadPage(
        wallet: Wallet,
        cursor: TransactionHistoryItem?,
        type: TransactionType?
    ): TransactionPage {
        // The cursor item's line number, timestamp and transaction id become the PageCursor for
        // the accounting query.
        val nextCursor = cursor?.let {
            PageCursor(
                lineNumber = it.lineNumber,
                timestamp = it.timestamp,
                transactionId = it.transactionId
            )
        }
        // Json.encodeToString yields a quoted JSON string literal, so removeSurrounding strips the
        // quotes and sends only the bare serialized name; a null type passes null.
        val response = accountingRepository.loadTransactions(nextCursor, wallet.user.id, type?.let { Json.encodeToString(it).removeSurrounding("\"") })

        // Each transaction is keyed to Props with an optional fundId and description. The fundId
        // comes from order, trade or transfer info, or from the transaction itself, depending on
        // type, and unlisted types get both null. Because associateWith builds a map, equal
        // transactions collapse into one entry.
        val additionalDetails =
        response.transactions.associateWith { accountingTransaction ->
            when (accountingTransaction.type) {
                "change for buy order",
                "cancelling buy order",
                "holding funds for share purchase",
                "expired buy order",
                "rejected buy order",
                "refund for scaled fund settlement" ->
                    TransactionHistoryItem.Props(
                        fundId = accountingTransaction.orderInfo?.fundId,
                    )
                "nzx sell trade" ,
                "drivewealth sell trade",
                "cmc sell trade" ->
                    TransactionHistoryItem.Props(
                        description = if(accountingTransaction.tradeInfo?.limitPrice != null) "Limit sell" else "Market sell" ,
                        fundId = accountingTransaction.tradeInfo?.fundId,
                    )
                "fund order" ->
                    TransactionHistoryItem.Props(
                        description = "Change from ${accountingTransaction.orderInfo?.sourceFund}",
                    )
                "fund settlement" -> TransactionHistoryItem.Props(
                    description = "Sell",
                )
                "complete csn share transfer out" ->
                    TransactionHistoryItem.Props(
                        fundId = accountingTransaction.transferInfo?.fundId,
                    )
                "rejected sell order" ->
                    TransactionHistoryItem.Props(
                        fundId = accountingTransaction.tradeInfo?.fundId,
                    )
                "delist share sale",
                "dividend payout",
                "tax year end"-> TransactionHistoryItem.Props(
                    fundId = accountingTransaction.fundId,
                    )
                "capital decrease"-> TransactionHistoryItem.Props(
                    fundId = accountingTransaction.fundId,
                )
                "corporate action application holding",
                "corporate action application scaling",
                "corporate action cash distribution",
                "corporate action application cancellation",
                    -> TransactionHistoryItem.Props(
                    description = accountingTransaction.title,
                    fundId = accountingTransaction.fundId,
                )
                "share premium payout",
                    -> TransactionHistoryItem.Props(
                    fundId = accountingTransaction.fundId,
                )
                else -> TransactionHistoryItem.Props(null, null)
            }

        }

        // A single lookup covers every fund id found in Props, and its result is indexed by
        // FundId.
        val fundDetails = instrumentRepository.instrumentsById(
            additionalDetails.values.mapNotNull { it.fundId }
                .map { FundId(it)}
        )

        // The shown fund name is looked up with the transaction's own fundId, so ids taken only
        // from order, trade or transfer info widen the lookup without naming the item.
        val transactions = additionalDetails.map { (transaction, additional) ->
            val fundName = transaction.fundId?.let {  fundDetails[FundId(it)]?.name }
            // With a fund name, it becomes the title and the description is the Props description
            // or else the transaction title. For example, an "nzx sell trade" with a limit price
            // on a resolved fund named X shows title X and description "Limit sell". Without a
            // name, the title falls back to the Props description, then the transaction title, and
            // the description is null. The route opens investing activity only when both fundId
            // and orderId are set and the type is not "change for buy order". The icon depends on
            // type and sometimes on tradeInfo, autoInvest, depositInfo or amount sign: "tax year
            // end" at -5.0 gets the success icon. Unlisted types also get the success icon.
            TransactionHistoryItem(
                id = "${transaction.transactionId}:${transaction.lineNumber}",
                title = fundName ?: additional.description ?: transaction.title,
                description = fundName?.run { additional.description ?: transaction.title },
                path = when{
                    // transactions tied to a fund order open its investing activity, except change for buy order
                    transaction.fundId != null && transaction.orderId != null && transaction.type!="change for buy order"-> Routes.InvestingActivity.ref(fundId = transaction.fundId, orderId = transaction.orderId)
                    else -> Routes.TransactionDetails.ref(transaction.transactionId, transaction.lineNumber)
                },
                timestamp = transaction.timestamp,
                dateDisplay = SimpleDateFormat(
                    "dd MMM yyyy",
                    Locale.getDefault()
                ).format(transaction.timestamp),
                amount = "${transaction.amount.toDouble().formatCurrency()} ${transaction.currency}",
                currency = transaction.currency,
                transactionId = transaction.transactionId,
                lineNumber = transaction.lineNumber,
                iconRes = when (transaction.type) {
                    "change for buy order"->R.drawable.ic_transaction_spare_change
                    "dividend payout"->R.drawable.ic_transaction_spare_change
                    "refund for scaled fund settlement"->R.drawable.ic_transaction_spare_change
                    "expired buy order"->R.drawable.ic_transaction_spare_change
                    "fund settlement"-> if(transaction.tradeInfo!=null    ) R.drawable.ic_transaction_sell        else R.drawable.ic_transaction_spare_change
                    "corporate credit"->R.drawable.ic_transaction_spare_change
                    "subscription payment"->R.drawable.ic_transaction_spare_change
                    "fund order"->R.drawable.ic_transaction_spare_change
                    "corporate action cash distribution"->R.drawable.ic_transaction_spare_change
                    "holding shares for share sale"->R.drawable.ic_transaction_sell
                    "cancelling buy order"->R.drawable.ic_transaction_cancel
                    "rejected sell order"->R.drawable.ic_transaction_cancel
                    "rejected buy order"->R.drawable.ic_transaction_cancel
                    "corporate action application cancellation"->R.drawable.ic_transaction_cancel
                    "delist share sale"-> if(transaction.tradeInfo==null) R.drawable.ic_transaction_success else R.drawable.ic_transaction_sell
                    "nzx sell trade" ,
                    "drivewealth sell trade",->  if(transaction.tradeInfo==null) R.drawable.ic_transaction_success else R.drawable.ic_transaction_sell
                    "complete csn share transfer out"->R.drawable.ic_transaction_transfer
                    "corporate action application holding",
                    "holding funds for share purchase",-> if( transaction.orderInfo?.autoInvest==true) R.drawable.ic_transaction_auto_invest else R.drawable.ic_transaction_order
                    "cancelling withdrawal"->R.drawable.ic_transaction_cancel
                    "holding funds for withdrawal"->R.drawable.ic_transaction_withdraw
                    "account fraud"->R.drawable.ic_transaction_withdraw
                    "referral bonus"->R.drawable.ic_transaction_heart_refer_a_friend
                    "referred bonus"->R.drawable.ic_transaction_heart_refer_a_friend
                    "customer deposit"->if (transaction.depositInfo!=null) R.drawable.ic_transaction_spare_change else R.drawable.ic_transaction_deposit
                    "account closure"->R.drawable.ic_transaction_withdraw
                    "tax year end"->if (transaction.amount.toDouble()<0.0) R.drawable.ic_transaction_success else R.drawable.ic_transaction_spare_change
                    "gift referral bonus"->R.drawable.ic_transaction_gift
                    "corporate gift redemption"->R.drawable.ic_transaction_gift
                    "gift redemption"->R.drawable.ic_transaction_gift


                    else ->  R.drawable.ic_transaction_success
                }
            )
        }.sortedWith(TransactionDateComparator())
        // After the ascending sort, index 0 holds the oldest transaction; it is null for an empty
        // page.
        val earliestTransaction = transactions.getOrNull(0)
        // Since && binds tighter than ||, this returns early whenever a cursor is given, or when a
        // type other than MoneyIn is set.
        if (cursor != null || type != null && type != TransactionType.MoneyIn)
            return TransactionPage(
                hasMore = response.hasMore,
                filterOptions = response.filterOptions,
                transactions = transactions,
                earliestTransaction = earliestTransaction
            )


        // Payment requests are fetched without a cursor, so this whole list is loaded each time a
        // first page reaches this point.
        val retrievePaymentRequests =accountingRepository.loadPaymentRequests(wallet.user.id).paymentRequests
        // Only PROCESSING requests are kept. They have no accounting line, so transactionId and
        // lineNumber are 0 and the route points to the payment request screen.
        val processedRequests = retrievePaymentRequests.filter {  paymentRequest ->
            paymentRequest.status == PaymentRequestStatus.PROCESSING
        }.map {  paymentRequest ->
            TransactionHistoryItem(
                id = paymentRequest.id,
                title = paymentRequest.title,
                description = null,
                path = Routes.PaymentRequests.ref(paymentRequest.id),
                timestamp = paymentRequest.timestamp,
                dateDisplay =  SimpleDateFormat("dd MMM yyyy",Locale.getDefault()).format(paymentRequest.timestamp),
                amount =  "${paymentRequest.amount.toDouble().formatCurrency()} ${paymentRequest.currency}",
                currency = paymentRequest.currency,
                transactionId = 0,
                lineNumber = 0,
                iconRes = R.drawable.ic_transaction_recurring_topup,
            )
        }

        // Payment requests are prepended unsorted, while hasMore, filterOptions and
        // earliestTransaction still describe only the accounting transactions.
        return TransactionPage(
            hasMore = response.hasMore,
            filterOptions = response.filterOptions,
            transactions = processedRequests+transactions,
            earliestTransaction = earliestTransaction
        )
    }
}
