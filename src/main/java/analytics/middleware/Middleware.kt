/*
 * A step called with no arguments; its result may be null.
 */
package analytics.middleware

interface Middleware {
    fun run(): Any?
}
