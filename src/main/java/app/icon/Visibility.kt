package app.icon

/***
 * Simulates the android [android.view.View.getVisibility]
 */
enum class Visibility {
    Visible,
    Invisible,
    /**
     * Mirrors Android's View.GONE, which hides the view and gives up its layout space.
     */
    Gone
}
