/*
 * Holds canGoBack and canGoForward as observable Compose state, both starting false.
 */
package syravia.compose

import androidx.compose.runtime.mutableStateOf

class SyraViaFlags {

    val canGoBack = mutableStateOf(false)
    val canGoForward = mutableStateOf(false)
}
