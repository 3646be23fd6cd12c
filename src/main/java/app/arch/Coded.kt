/*
 * Interface for anything that exposes a single integer code.
 */
package app.arch

interface Coded {
    val code: Int
}
