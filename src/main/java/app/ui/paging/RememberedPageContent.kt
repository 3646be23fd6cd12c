/*
 * Composable page that shows one element of args at a time inside a Scaffold. Its floating button
 * moves to the next element. The current index lives in remembered state, so it survives
 * recomposition, and each change recomposes the content.
 */
package app.ui.paging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.content.ContentWithArgs

@Composable
fun RememberedPageContent(
    title: String,
    subtitle: String,
    args: Array<Any?>,
) {
    // The index starts at 0. With three args, clicks move it to 1, then 2, then back to 0.
    val pageState = remember { mutableIntStateOf(0) }
    Scaffold(
        floatingActionButton =
        {
            ExtendedFloatingActionButton(
                text = NextButtonHost.nextButton,
                onClick = {
                    // Cycle to the next argument, wrapping around at the end
                    pageState.intValue = (pageState.intValue + 1) % args.size
                },
            )
        },
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // Passes only the current element, not the whole array, as the extra argument.
            ContentWithArgs(title, subtitle, args[pageState.intValue])
        }
    }
}
