/*
 * Runs an action on both arguments, then returns the second unchanged.
 */
package flow

class DiscardingFunction<S, T>(private val action: (S, T) -> Unit) : Function2<S, T, T> {
    override fun invoke(s: S, v: T): T {
        action(s, v)
        return v
    }
}
