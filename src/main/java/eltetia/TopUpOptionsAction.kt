package eltetia

import androidx.navigation.NavHostController

import navigation.navigateTo

import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel

import routes.unsupportedBankListSubmittedRoute

class TopUpOptionsAction(
    private val viewModel: ElteTiaViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Submits first, then clears, so the submission reads the entered data before it is reset.
     */
    override fun invoke() {
        viewModel.submitUnsupportedBanks()
        viewModel.clearState()
        // Moves to the submitted screen with the shared pop-up options applied.
        navigateTo(
            navController = navController,
            route = unsupportedBankListSubmittedRoute(),
            options = PopUpInclusiveOptions.instance,
        )
    }
}
