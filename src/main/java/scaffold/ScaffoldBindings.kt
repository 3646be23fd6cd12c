/*
 * Creates the repository for debug backend environments from the context and a scope it can run
 * its work in.
 */
package scaffold

import android.content.Context
import app.debug.environment.CustomEnvironmentRepository
import app.debug.environment.EnvironmentRepository
import kotlinx.coroutines.CoroutineScope

/** The custom backend environments entered in the debug drawer. */
class ScaffoldBindings {
    fun provideEnvironmentRepository(context: Context, scope: CoroutineScope): EnvironmentRepository =
        CustomEnvironmentRepository(context, scope)
}
