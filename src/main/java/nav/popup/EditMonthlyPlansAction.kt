/*
 * Calls the edit-monthly callback with one fixed destination text.
 */
package nav.popup

internal class EditMonthlyPlansAction(private val onEditMonthly: (destinationText: String) -> Unit) : () -> Unit {
    override fun invoke() {
        onEditMonthly("edit monthly plans")
    }
}
