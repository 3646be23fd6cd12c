package app.router

import androidx.compose.runtime.mutableStateOf

class KeyLookup(private val key: String) : () -> Any? {
    /**
     * Makes the saved state, holding key until it is changed.
     */
    override fun invoke() = mutableStateOf(key)
}
