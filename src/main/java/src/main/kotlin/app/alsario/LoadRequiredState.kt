package app.alsario

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.session3.observeIdentity
import kotlinx.coroutines.flow.first
import nz.alrevia.feature.explore.filters.AlsaRioViewModel

/**
 * Fetches the required states needed for this screen by using the viewModel's repositories.
 */
class LoadRequiredState(
  private val viewModel: AlsaRioViewModel,
) {
  /**
   * Loads the required state needed for this screen, fetching the user and the instrument info
   * concurrently.
   */
  suspend fun load(): RequiredState = coroutineScope {
    // Only the first identity is taken, so later identity changes do not reach this state.
    val userDeferred = async { viewModel.userRepository.observeIdentity().first().user }
    val instrumentInfoDeferred = async { viewModel.instrumentRepository.getCatalog() }

    // Both awaits run inside coroutineScope, so a failure in either fetch cancels the other and
    // propagates from load.
    RequiredState(
      user = userDeferred.await(),
      instrumentInfo = instrumentInfoDeferred.await()
    )
  }
}
