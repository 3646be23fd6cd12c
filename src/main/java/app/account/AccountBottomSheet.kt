package app.account

import accountscreen.AccountSwitcher
import androidx.compose.runtime.Composable
import g7.h_2
import g7.k_2
import w.z1_2

/**
 * Bottom sheet destination for the account switcher. Dismissing it pops the navigator stack.
 */
class AccountBottomSheet(
    private val navigator: k_2,
) {
    @Composable
    operator fun a0.r_2.invoke(entry: h_2, sheetState: z1_2) {
        AccountSwitcher(
            onDismiss = {
                navigator.s()
            },
        )
    }
}
