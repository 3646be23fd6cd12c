/*
 * A no-op lambda, passed as onBack so previews still draw the back button.
 */
package toolbar

val EmptyAction = {}
