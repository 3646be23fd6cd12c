/*
 * Builds the animated-content body for a wallet: the negative-balance message fills the width with
 * 16dp side padding.
 */
package app.wallet.currencyinfo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.NegativeBalanceMessage
import wallet.Wallet

internal val animatedInfoContent: (Wallet) -> @Composable AnimatedContentScope.(Boolean?) -> Unit =
    { content ->
        { visible ->
            if (visible == true) NegativeBalanceMessage(
                content,
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            )
        }
    }
