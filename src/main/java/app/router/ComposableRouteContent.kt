package app.router

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.gms.internal.measurement.c3_2
import g7.h_2
import kotlinx.coroutines.CoroutineScope

internal class ComposableRouteContent(
    private val router: RouterState,
    private val visible: MutableState<Boolean>,
    private val scope: CoroutineScope) {

    @Composable
    operator fun invoke(entry: u.i0_2, event: h_2) {
        Box {
            c3_2.c()
            // Falls back to a path built from c3_2.c() when the event carries no webPath argument.
            val path = event.a()?.getString("webPath") ?: "/${c3_2.c().b_5}"
            // The remembered SnackbarHostState survives recomposition, so the same instance is
            // reused each time.
            RouterProvider(route = path, sideScreen = router.navController, sideScreenConstraints = remember { SnackbarHostState() })
            // The wallet sheet is shown only with an empty tab list and while visible is true.
            if(router.tabList.isEmpty()) {
                if (visible.value) {
                    WalletSheet(
                        onCancel = NotLoggedInAction(visible),
                        onTap = ModalRoute(
                            scope = scope,
                            router = router
                        ))
                }
            }
        }
    }
}
