/*
 * A second singleton zero-argument function whose invoke also only returns Unit.
 */
package app.history.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// 忽略操作
object NoOpActionTwo: Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() = Unit
}
