package transaction.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.model.Currency
import java.util.Date

/**
 * One ledger line of the transaction history. A transaction may have several lines, so a line is
 * named by its transaction id and line number; the fund and order ids are set on investing lines,
 * and the order, trade, transfer or deposit record on the lines that come from one.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.transaction.AccountingTransaction")
data class TargetingChecker(
    @SerialName("transaction_id") val transactionId: Int,
    @SerialName("line_number") val lineNumber: Int,
    @Contextual val timestamp: Date,
    val type: String,
    val title: String,
    val amount: String,
    val currency: Currency,
    @SerialName("fund_id") val fundId: String? = null,
    @SerialName("order_id") val orderId: String? = null,
    @SerialName("order_info") val orderInfo: OrderInfo? = null,
    @SerialName("trade_info") val tradeInfo: TradeInfo? = null,
    @SerialName("transfer_info") val transferInfo: TransferInfo? = null,
    @SerialName("deposit_info") val depositInfo: DepositInfo? = null,
)
