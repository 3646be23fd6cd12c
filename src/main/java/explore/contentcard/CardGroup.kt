/*
 * Contract shared by every content card group: each exposes an integer priority.
 */
package explore.contentcard

interface CardGroup {
    val priority: Int
}
