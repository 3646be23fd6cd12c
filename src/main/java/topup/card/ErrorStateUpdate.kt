/*
 * Builds a reducer that records a failed top-up request in the state and keeps every other field
 * as it was.
 */
package topup.card

import java.net.UnknownHostException
import app.arch.Fail

internal class ErrorStateUpdate(
        private val errorCode: Int,
        private val error: Throwable
) : (CardTopUpState) -> CardTopUpState {
    override fun invoke(state: CardTopUpState): CardTopUpState {
        return state.copy(
                topUpRequest = Fail(
                        if (errorCode == 3) {
                            UnknownHostException()
                        } else {
                            error
                        }
                )
        )
    }
}
