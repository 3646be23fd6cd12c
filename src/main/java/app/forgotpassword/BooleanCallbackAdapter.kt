/*
 * Lets a Boolean callback be used where an (Any) -> Unit callback is expected.
 */
package app.forgotpassword

class BooleanCallbackAdapter(private val realCallback: Function1<Boolean, Unit>) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        // A non-Boolean argument throws ClassCastException here.
        var result2: Boolean = result as Boolean
        this.realCallback.invoke(result2)
    }
}
