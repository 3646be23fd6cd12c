/*
 * Fixed payee fields for each jurisdiction, appended after the reference row in
 * BankTransferState.details.
 */
package app.banktransfer

import nz.alrevia.app.R

object PayeeAccounts {
    val nzAccounts = listOf(
        BankTransferField(R.string.label_payee_name, "Acme Ltd"),
        BankTransferField(R.string.label_account_number, "00-0000-0000000-00")
    )

    /**
     * AU adds a BSB number between name and account.
     */
    val auAccounts = listOf(
        BankTransferField(R.string.label_account_name, "Acme Pty Ltd"),
        BankTransferField(R.string.label_bsb_number, "000-000"),
        BankTransferField(R.string.label_account_number, "000000000")
    )
}
