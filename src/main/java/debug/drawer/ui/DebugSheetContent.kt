package debug.drawer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import app.debug.environment.ShowEnvironmentSheet
import nz.alrevia.feature.debug.drawer.DebugViewModel

@Composable
fun InfoSheetWrapper(
  navController: NavHostController,
) {
  // The view model is scoped to the hosting context instead of the sheet's back stack entry
  val owner = LocalContext.current as ViewModelStoreOwner

  // The view model outlives the sheet, so its state remains after the sheet closes.
  ShowEnvironmentSheet(
    hiltViewModel<DebugViewModel>(viewModelStoreOwner = owner),
    CloseSheetAction(navController),
  )
}
