/*
 * Renders a debug control that shows the stored Braze environment as a radio selection and writes
 * the user's pick back. The repository flow is mapped to the UI-side Environment type and
 * collected as Compose state. A selection maps back to BrazeEnvironment and calls update, and the
 * stored value then returns through the flow to the picker.
 */
package braze

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.ui2.ActionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class BrazeEnvironmentDebugControl(private val repository: BrazeRepository) : ActionItem {

    override val type = 1

    @Composable
    override fun ColumnScope.render() {
        // Remembered so recomposition keeps the same mapped flow; Prod is shown until the first
        // stored value arrives.
        val environment =
            remember { ControlEnvironmentFlow(repository.observeEnvironment()) }
                .collectAsState(Environment.Prod).value
        val coroutineScope = rememberCoroutineScope()
        show(environment) {
            // update suspends, so it runs in the composition-bound scope, which is cancelled when
            // the control leaves composition.
            coroutineScope.launch {
                when (it) {
                    Environment.Prod -> BrazeEnvironment.Prod
                    Environment.Test -> BrazeEnvironment.Test
                }.let { repository.update(it) }
            }
        }
    }

    private class ControlEnvironmentFlow(
        private val flow: Flow<BrazeEnvironment>,
    ) : Flow<Environment> {

        override suspend fun collect(collector: FlowCollector<Environment>) {
            flow.collect(ControlEnvironmentCollector(collector))
        }

        private class ControlEnvironmentCollector(
            private val collector: FlowCollector<Environment>,
        ) : FlowCollector<BrazeEnvironment> {

            override suspend fun emit(value: BrazeEnvironment) {
                when (value) {
                    BrazeEnvironment.Prod -> Environment.Prod
                    BrazeEnvironment.Test -> Environment.Test
                }.let { collector.emit(it) }
            }

        }

    }

}
