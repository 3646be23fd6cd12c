package app.ui.textfield

/**
 * Input visual statuses.
 */
enum class InputStatus {
    /**
     * Default is the normal state; Error and Disabled change the visuals.
     */
    Default, Error, Disabled
}
