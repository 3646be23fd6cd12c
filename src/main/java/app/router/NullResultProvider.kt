package app.router

import androidx.compose.runtime.mutableStateOf

/**
 * Always returns a new mutable state holding null.
 */
internal object NullResultProvider : () -> Any? {
    override fun invoke(): Any? =
        mutableStateOf<Any?>(null)
}
