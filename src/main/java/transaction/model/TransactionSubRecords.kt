package transaction.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order a ledger line comes from (buy orders, change and fund orders): the fund bought, the
 * fund the change came from, and whether the order was placed by auto-invest.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.transaction.OrderInfo")
data class OrderInfo(
    @SerialName("fund_id") val fundId: String? = null,
    @SerialName("source_fund") val sourceFund: String? = null,
    @SerialName("auto_invest") val autoInvest: Boolean? = null,
)

/**
 * The trade a ledger line comes from (sell trades, rejected sells); a limit price is set on limit
 * orders only.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.transaction.TradeInfo")
data class TradeInfo(
    @SerialName("fund_id") val fundId: String? = null,
    @SerialName("limit_price") val limitPrice: String? = null,
)

/** The share transfer a ledger line comes from. */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.transaction.TransferInfo")
data class TransferInfo(
    @SerialName("fund_id") val fundId: String? = null,
)

/**
 * Marks a customer deposit made from spare change (round-ups); only its presence is read.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.transaction.DepositInfo")
class DepositInfo
