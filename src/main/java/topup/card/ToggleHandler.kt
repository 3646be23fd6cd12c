/*
 * Forwards a boolean toggle straight to the Google Pay repository's setValue.
 */
package topup.card

import nz.alrevia.feature.topup.card.CardTopUpViewModel

internal class ToggleHandler(private val viewModel: CardTopUpViewModel) : (Boolean) -> Unit {
    override fun invoke(usableOnly: Boolean) {
        viewModel.googlePayRepository.setValue(usableOnly)
    }
}
