/*
 * Content for the link-account button: one text showing the localized call-to-action string,
 * placed inside a row scope.
 */
package app.dordevik.linkaccountpicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.alrevia.app.R

private val linkButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.stripe_link_account_picker_cta))
}
