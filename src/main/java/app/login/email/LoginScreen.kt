/*
 * Int constants that setScreen passes on to SetCurrentScreen.
 */
package app.login.email

/**
 * The numbers under which LoginState.currentScreen names the login screens; ScreenTransitionObserver
 * clears the response when it changes between them.
 */
internal object LoginScreen {
    const val EmailAndPassword = 1
    const val MFA = 2
}
