/*
 * Reducer that turns a 3-D Secure error result into a Fail on topUpRequest, which CardTopUpState
 * then shows through errorMessage.
 */
package topup.card

import app.arch.Fail
import nz.alrevia.feature.topup.card.ThreeDeeSecureException
import topup.threedsecure.ThreeDeeSecureResult
import java.net.UnknownHostException

internal class SetCardTopUpErrorState(
    private val errorSource: ThreeDeeSecureResult
) : (CardTopUpState) -> CardTopUpState {
    override fun invoke(state: CardTopUpState): CardTopUpState {
        // The cast throws if errorSource is not an Error.
        val error = with(errorSource as ThreeDeeSecureResult.Error) {
            // Code 1 becomes UnknownHostException, so the state reports a network error with the
            // connection message.
            when (threeDeeSecureError) {
                1 -> UnknownHostException()
                else -> ThreeDeeSecureException(message.orEmpty())
            }
        }
        return state.copy(topUpRequest = Fail(error))
    }
}
