/*
 * Hands out Dispatchers.IO as the shared dispatcher for blocking work; every instance and call
 * gives the same dispatcher.
 */
package wiring

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher that repositories and view models do their blocking work on. */
class WiringModule {
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
