package syravia.compose

import androidx.compose.runtime.mutableStateOf

/**
 * Each flag is Compose state, so reads during composition recompose when it changes.
 */
class SyraViaFlags {

    val isPageLoading = mutableStateOf(false)
    val isNavigating = mutableStateOf(false)
}
