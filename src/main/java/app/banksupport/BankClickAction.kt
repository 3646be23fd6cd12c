/*
 * Wraps one bank with the selection callback so a radio button can use it as a no-argument click
 * handler.
 */
package app.banksupport

import app.retail.model.ZenleZaBankData as BankInfoWithImageRes

internal class BankClickAction(
    private val onBankSelected: (BankInfoWithImageRes) -> Unit,
    private val bank: BankInfoWithImageRes,
) : () -> Unit {
    override fun invoke() = onBankSelected(bank)
}
