/*
 * Finds the ViewModelStoreOwner for the current composition, preferring a locally provided owner
 * and falling back to the one attached to the current Android view tree; the result may be null.
 */
package compose.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.compose.runtime.CompositionLocalKt

private val LocalViewModelStoreOwner = CompositionLocalKt.b { null as ViewModelStoreOwner? }

@Composable
internal fun currentViewModelOwner(): ViewModelStoreOwner? {
  val localViewModelStoreOwner = LocalViewModelStoreOwner.current
  // The view tree is only consulted when no owner is provided locally
  return localViewModelStoreOwner ?: LocalView.current.findViewTreeViewModelStoreOwner()
}
