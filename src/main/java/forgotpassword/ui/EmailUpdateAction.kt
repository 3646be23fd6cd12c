/*
 * Builds the state for an edited email, putting any earlier request outcome back to idle.
 */
package forgotpassword.ui

import app.arch.Idle as Uninitialized

internal class EmailUpdateAction(
  private val email: String
) : Function1<ForgotPasswordState, ForgotPasswordState> {

  override fun invoke(state: ForgotPasswordState) =
    ForgotPasswordState(
      email = email,
      forgotPasswordRequest = Uninitialized
    )
}
