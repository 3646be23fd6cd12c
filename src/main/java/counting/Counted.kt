/*
 * Declares one operation that implementers supply, returning an Int count.
 */
package counting

interface Counted {

    fun count(): Int

}
