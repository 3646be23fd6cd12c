/*
 * Resolves a ViewModel from a ViewModelStoreOwner through a ViewModelProvider, choosing the
 * factory and creation extras. Both composable entry points delegate to createViewModel, and
 * viewModelOf never passes a key.
 */
package compose.viewmodel

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> createViewModel(
  owner: ViewModelStoreOwner,
  modelClass: Class<out VM>,
  key: String?,
  factory: ViewModelProvider.Factory?,
  extras: CreationExtras
): VM {
  // An explicit factory wins, then the owner's default factory, then the plain owner-based
  // provider; the caller's extras reach the provider only in the first two branches.
  val provider =
    when {
      factory != null -> ViewModelProvider(owner.viewModelStore, factory, extras)
      owner is HasDefaultViewModelProviderFactory ->
        ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
      else -> ViewModelProvider(owner)
    }
  // With a key, the instance is stored under that key, so different keys yield separate instances
  // of one class in the same store.
  return if (key != null) {
    provider.get(key, modelClass)
  } else {
    provider.get(modelClass)
  }
}

@Suppress("UNCHECKED_CAST")
@Composable
public fun viewModelOf(
  modelClass: Class<out ViewModel>,
  owner: ViewModelStoreOwner,
  factory: HiltViewModelFactory?
): ViewModel {
  // Owners without a default factory contribute no extras, so CreationExtras.Empty is passed
  // instead.
  val extras =
    if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
    else CreationExtras.Empty
  return createViewModel(owner, modelClass, null, factory, extras)
}

@Suppress("UNCHECKED_CAST")
@Composable
public fun viewModelWithKey(
  modelClass: Class<out ViewModel>,
  owner: ViewModelStoreOwner,
  key: String?,
  factory: ViewModelProvider.Factory?,
  extras: CreationExtras
): ViewModel {
  return createViewModel(owner, modelClass, key, factory, extras)
}
