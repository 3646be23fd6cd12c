/*
 * Function object that passes each toggled bank value to the view model's toggleUnsupportedBank.
 */
package eltetia

import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

class OnFieldValueChanged(private val viewModel: ElteTiaViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.toggleUnsupportedBank(value)
    }
}
