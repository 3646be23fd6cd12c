/*
 * Handles a radio selection by switching the model's account to the chosen customer's id, then
 * dismissing.
 */
package accountscreen

import nz.alrevia.feature.account.account.AccountViewModel

class AccountSwitchAction(
    val model: AccountViewModel,
    private val onDismiss: () -> Unit,
) : (@ParameterName("item") AccountItem) -> Unit {
    override fun invoke(item: AccountItem) {
        model.switchAccount(item.customerSummary.id)
        onDismiss()
    }
}
