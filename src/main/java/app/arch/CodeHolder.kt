package app.arch

import kotlin.reflect.KProperty

/**
 * Minimal Coded implementation wrapping a given code.
 */
class CodeHolder(override val code: Int) : Coded {
    /** Lets a Coded property delegate to the wrapped code: `override val code by CodeHolder(id)`. */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = code
}
