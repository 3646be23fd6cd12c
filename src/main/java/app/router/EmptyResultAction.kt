package app.router

import androidx.compose.runtime.mutableStateOf

/**
 * Always builds a fresh mutable state holding null on every call.
 */
object EmptyResultAction : () -> Any? {
    override fun invoke(): Any? {
        return mutableStateOf<Any?>(null)
    }
}
