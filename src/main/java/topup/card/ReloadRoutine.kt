/*
 * Runs RequiredStateLoader through execute, with ReloadResultUpdate folding the loader's outcome
 * into the view model's state.
 */
package topup.card

import app.arch.execute
import nz.alrevia.feature.topup.card.CardTopUpViewModel

internal class ReloadRoutine(private val viewModel: CardTopUpViewModel) {
    suspend fun run() {
        execute({
            // A new loader is built on each run.
            RequiredStateLoader(viewModel).load()
        }, viewModel.state, ReloadResultUpdate)
    }
}
