/*
 * Holds one bank-transfer detail: a string resource label and its value.
 */
package app.banktransfer

import androidx.annotation.StringRes

data class BankTransferField(@StringRes val labelRes: Int, val value: String)
