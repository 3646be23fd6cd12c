/*
 * Carries the banner title and description as text that is resolved when drawn.
 */
package wallet.topup

import nz.alrevia.core.ui.util.UiText

internal data class TopUpBannerProps(
    val title: UiText,
    val description: UiText,
)
