/*
 * Calls the wrapped function with each state and returns its result.
 */
package flow

class ForwardingFunction<S, T>(private val delegate: (S) -> T) : (S) -> T {
    override fun invoke(state: S): T = delegate(state)
}
