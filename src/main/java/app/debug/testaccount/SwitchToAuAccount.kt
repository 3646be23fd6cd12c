/*
 * Logs out the current session, then logs in the AU test account with no two-factor code, in that
 * order.
 */
package app.debug.testaccount

class SwitchToAuAccount(
    context: TestAccountQuickSwitchContent,
) {
    private val authService = context.authService

    suspend operator fun invoke() {
        authService.logout()

        authService.login(
            usernameOrEmail = "test-au@testaccounts.example",
            password = "<TEST_ACCOUNT_PASSWORD>",
            twoFactorCode = null,
        )
    }
}
