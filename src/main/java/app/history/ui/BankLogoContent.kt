/*
 * Returns a composable that loads the debit account's bank logo with a crossfade into a 44dp box.
 * A remembered flag starts true, and BankLogoStateSetter clears it once loading succeeds. The
 * border is drawn while the flag is set or when enabled is true.
 */
package app.history.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.drawing.themeBorder
import coil.request.ImageRequest
import nz.alrevia.backend.retail.model.oblavia.RecurringPaymentSetting

/**
 * Returns a lambda instead of drawing directly, so the caller can pass it as leadingContent.
 * remember and LocalContext run only when that lambda is invoked inside a composition.
 */
fun BankLogoContent(
    setting: RecurringPaymentSetting,
    enabled: Boolean,
): @Composable () -> Unit = {
    val logoVisible = remember { mutableStateOf(true) }

    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).apply {
            data(setting.debitAccount.bankLogoUrl)
            // The image request is built from the account's logo URL before the builder's build()
            // call.
            crossfade(true)
        }.build(),
        contentDescription = setting.debitAccount.bankName + "'s logo",
        modifier = Modifier
            .size(44.dp)
            .themeBorder(logoVisible.value || enabled),
        onState = remember(logoVisible) { BankLogoStateSetter(logoVisible) },
    )
}
