/*
 * SupervisorJob keeps one failed child from cancelling the scope's other work; the Default
 * dispatcher suits CPU-bound tasks.
 */
package core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope of work that lives as long as the application. */
class CoreModule {
    fun provideApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
