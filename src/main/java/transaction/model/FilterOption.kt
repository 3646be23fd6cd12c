/*
 * Lists the transaction-history filters; each one serialises as its SerialName, so MoneyIn is
 * written and read as "money_in".
 */
package transaction.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A filter of the transaction history; its serial name is the value of the filter query.
 */
@Serializable
@SerialName("nz.alrevia.backend.retail.model.transaction.FilterOption")
enum class FilterOption {
    @SerialName("money_in")
    MoneyIn,

    @SerialName("money_out")
    MoneyOut,

    @SerialName("investing")
    Investing,
}
