package app.account

import androidx.compose.runtime.Composable
import g7.h_2
import g7.k_2
import security.ConfirmSheet
import u.i0_2

/**
 * Confirm sheet destination. Selection picks onFirst or onSecond, cancel calls onThird, and close
 * pops the stack.
 */
class AccountSettingsTabRoute(
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val onThird: () -> Unit,
    private val navigator: k_2,
) {
    @Composable
    operator fun i0_2.invoke(entry: h_2) {
        ConfirmSheet(
            onSelect = { isConfirmed -> if (isConfirmed) onFirst() else onSecond() },
            onCancel = onThird,
            onClose = { navigator.s() },
        )
    }
}
