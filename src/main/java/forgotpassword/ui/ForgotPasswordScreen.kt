/*
 * Builds the reset-password screen from the view model's state flow: a title, then either a
 * success message or an email field with a send button. Email edits, the keyboard Done action and
 * the button all go to the view model. The view model updates the shared state, and this screen
 * reads it again on each new value. The field's error slot reads the same collected State object
 * as the rest of the screen.
 */
package forgotpassword.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.ui.TextButton as PrimaryButton

import input.TextInput

import app.ui.modifier.screenContent as screenInsets

import nz.alrevia.app.R
import nz.alrevia.feature.login.forgotpassword.ForgotPasswordViewModel

import app.theme.AppTheme

import app.compose.TitleText as ScreenTitle

@Composable
fun ForgotPasswordScreen(
  prefilledEmail: String,
  modifier: Modifier = Modifier,
  model: ForgotPasswordViewModel = hiltViewModel()
) {
  // The State holder is kept next to the delegated value so that ErrorMessageContent can read it
  // later, inside the field's error slot.
  val viewStateHolder = model.state.stateFlow.collectAsState()
  val viewState by viewStateHolder
  val keyboardController = LocalSoftwareKeyboardController.current

  Column(
    modifier = modifier.padding(horizontal = 16.dp).screenInsets()
  ) {
    ScreenTitle(
      title = stringResource(R.string.reset_password),
      modifier = Modifier.padding(top = 16.dp)
    )
    Spacer(modifier = Modifier.height(6.dp))
    // Fades between the form and the success text when isSuccess changes. Once a request succeeds,
    // the form is no longer shown.
    Crossfade(targetState = viewState.isSuccess) { isSuccess ->
      if (isSuccess) {
        Text(
          text = stringResource(R.string.reset_password_success_description),
          style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
        )
      } else {
        Column(modifier = Modifier.fillMaxSize()) {
          Text(
            text = stringResource(R.string.reset_password_description),
            style = AppTheme.typography.body
          )
          Spacer(modifier = Modifier.height(32.dp))
          TextInput(
            value = viewState.email,
            onValueChange = EmailChangeAction(model),
            hintText = stringResource(R.string.email_and_password_email_label),
            errorContent = { ErrorMessageContent(viewStateHolder).Content() },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
              onDone = ResetSubmitAction(keyboardController, model)
            ),
            inputStatus = viewState.fieldState,
          )
          // The weight takes up the spare height, which pushes the button to the bottom of the
          // column.
          Spacer(modifier = Modifier.weight(1f))

          // buttonState shows loading for both a pending request and a finished successful one.
          PrimaryButton(
            text = stringResource(R.string.send_reset_email),
            onClick = ResetRequestAction(model),
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            state = viewState.buttonState
          )
        }
      }
    }
  }
  // Keyed on a constant, so it runs once when the screen enters composition. Later recompositions
  // do not overwrite what the user has typed.
  LaunchedEffect(true) {
    model.updateEmailAction(prefilledEmail)
  }
}
