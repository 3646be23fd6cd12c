/*
 * Returns its argument; since the type is Nothing?, that argument can only be null.
 */
package flow

object IdentityFunction : (Nothing?) -> Nothing? {
    override fun invoke(v: Nothing?): Nothing? = v
}
