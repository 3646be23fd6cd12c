package app.history.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import modifiers.themeBorder
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentSetting

/**
 * Returns the composable leading content that shows the bank logo at 44.dp. Its border is on while
 * the logo has not loaded or while enabled is true.
 */
fun BankLogoContent(
    setting: RecurringPaymentSetting,
    enabled: Boolean,
): @Composable () -> Unit = {
    val logoVisible = remember { mutableStateOf(true) }

    AsyncImage(
        model = g9.g_2.a_2(LocalContext.current).apply {
            c = setting.debitAccount.bankLogoUrl
            // The image request is built from the account's logo URL before the builder's a()
            // call.
            k = y8.q_2.a_2(0)
        }.a(),
        contentDescription = setting.debitAccount.bankName + "'s logo",
        modifier = Modifier
            .size(44.dp)
            .themeBorder(enabled = logoVisible.value || enabled),
        onState = remember(logoVisible) { BankLogoStateSetter(logoVisible) },
    )
}
