/*
 * Singleton zero-argument function whose invoke does nothing and returns Unit.
 */
package app.history.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * 忽略操作
* */

object NoOpAction: Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() = Unit
}
