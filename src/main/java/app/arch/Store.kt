/*
 * Single-method interface that replaces the state by applying a reducer function.
 */
package app.arch

fun interface Store<State> {
    fun reduce(reducer: (State) -> State)
}
