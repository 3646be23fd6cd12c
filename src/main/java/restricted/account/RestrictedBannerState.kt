/*
 * Holds one banner's title, body text and its action buttons.
 */
package restricted.account

import nz.alrevia.core.ui.util.UiText

data class RestrictedBannerState(
  val title: UiText,
  val text: UiText,
  val actions: List<BannerAction>,
)
