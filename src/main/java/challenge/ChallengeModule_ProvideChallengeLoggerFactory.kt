/*
 * Static provider that forwards to the wiring module's IO dispatcher, adding no logic of its own.
 */
package challenge

import kotlinx.coroutines.CoroutineDispatcher
import wiring.WiringModule

/** The view models' work dispatcher, read from the component's environment module. */
object ChallengeModule_ProvideChallengeLoggerFactory {
    @JvmStatic
    fun provideChallengeLogger(module: WiringModule): CoroutineDispatcher = module.provideIoDispatcher()
}
