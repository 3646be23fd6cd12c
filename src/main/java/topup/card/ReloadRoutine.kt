package topup.card

import nz.alrevia.app.arch.execute

/**
 * Loads the required state and folds the outcome into the view model state.
 */
internal class ReloadRoutine(private val viewModel: CardTopUpViewModel) {
    suspend fun run() {
        execute({
            RequiredStateLoader(viewModel).load()
        }, viewModel.state, ReloadResultUpdate)
    }
}
