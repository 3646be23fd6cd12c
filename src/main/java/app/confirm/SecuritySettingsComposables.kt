/*
 * Holds composable lambdas for the security settings: the title and description text of the
 * forget-device confirmation, plus previews of the security screen and the enable dialog. The
 * previews pass this package's no-op objects as callbacks, so they render without any real
 * actions.
 */
package app.confirm

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.groups.ui.ListGroup as SettingsGroup
import app.groups.ui.ListItem as SettingsItem
import nz.alrevia.app.R

object SecuritySettingsComposables {
    val forgetDeviceTitle: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.forget_device_confirmation_title),
            )
        }

    val forgetDeviceDescription: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.forget_device_confirmation_description),
            )
        }

    /**
     * Sample data: one account-security group with two items, each pairing a string resource with
     * a route path.
     */
    private val securitySettingsPreview: @Composable () -> Unit =
        {
            SecurityScreenContent(
                listOf(
                    SettingsGroup(
                        R.string.setting_group_account_sec,
                        listOf(
                            SettingsItem(R.string.setting_change_password, "account/change-password"),
                            SettingsItem(R.string.setting_2fa, "account/security"),
                        ),
                    ),
                ),
                ConsumeArgNoOp,
                NoOpAction,
                NoOpCallback,
            )
        }

    /**
     * EnableDialog gets a (Boolean) -> Unit callback that ignores its argument.
     */
    private val forgetDeviceDialogPreview: @Composable () -> Unit =
        {
            EnableDialog(NoOpBooleanConsumer)
        }
}
