/*
 * Button styles with a highlighted flag, set only for Secondary and used as TextButton's
 * highlighted default.
 */
package app.ui

enum class ButtonStyle(val highlighted: Boolean) {
    Primary(false),
    Secondary(true),
    OnMelon(false)

}
