/*
 * Login methods; stored integers pick an entry by its position, so order matters.
 */
package app.loginchoice

enum class LoginChoice {
    None, Biometric, Pin, Password
}
