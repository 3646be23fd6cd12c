package topup.card

import app.arch.Fail
import nz.alrevia.app.secure.ThreeDeeSecureResult
import java.net.UnknownHostException

internal class SetCardTopUpErrorState(
    private val errorSource: ThreeDeeSecureResult
) : (CardTopUpState) -> CardTopUpState {
    override fun invoke(state: CardTopUpState): CardTopUpState {
        // The cast throws if errorSource is not a Failure.
        val error = with(errorSource as ThreeDeeSecureResult.Failure) {
            when (reason) {
                // Reason 1 becomes an UnknownHostException, so CardTopUpState reports it through
                // the network checks and not as a 3DS error.
                1 -> UnknownHostException()
                else -> ThreeDeeSecureException(message)
            }
        }
        return state.copy(topUpRequest = Fail(error))
    }
}
