/*
 * Wraps a no-argument action and delegates invoke to it through Kotlin interface delegation.
 */
package app.pritaza.ui

class UnitActionWrapper(val action: () -> Unit) : () -> Unit by action
