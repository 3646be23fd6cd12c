/*
 * Builds the bottom-sheet content that explains direct account transfers, from the toolbar down to
 * a continue button, with TransferInfoPoint drawing each numbered point as a heading over body
 * text. Data flows one way: the bank list and fee string come in as parameters, and every user
 * action leaves through the callbacks. Both the toolbar close icon and the continue button call
 * onClosePress. The only state kept here is one remembered flag per bank row that hides that row's
 * logo after it fails to load.
 */
@file:Suppress("DEPRECATION_ERROR")

package eltetia

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.retail.model.ZenleZaBankData as SupportedBank
import app.theme.AppTheme
import app.theme.isDarkTheme
import app.theme.themeColors
import app.theme.themeTypography
import app.ui.TextButton
import app.ui.sheetContainer
import app.ui.toolbar.CloseButton
import app.ui.toolbar.TopBar as Toolbar
import app.ui.visible
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import nz.alrevia.app.R

/**
 * The caller's modifier goes on the Column, so callers control the spacing between points, while
 * the 4dp gap under the heading is fixed here.
 */
@Composable
internal fun TransferInfoPoint(
    heading: String,
    body: String,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        Text(
            text = heading,
            modifier = Modifier.padding(bottom = 4.dp),
            style = AppTheme.typography.heading
        )
        Text(text = body, style = AppTheme.typography.body)
    }
}

@Composable
fun DirectTransferInfoSheet(
    supportedBanks: List<SupportedBank>,
    transferFee: String,
    onCantSeeBankPress: () -> Unit,
    onLearnMorePress: () -> Unit,
    onClosePress: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier.sheetContainer().padding(16.dp)) {
        Toolbar(
            title = stringResource(R.string.direct_account_transfer_info_sheet_heading),
        ) {
            CloseButton(onClick = onClosePress)
        }

        // IntrinsicSize.Min makes the row only as tall as its taller child needs rather than
        // filling the space offered. With Alignment.Bottom, the label and the logo then share a
        // bottom edge.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min).padding(vertical = 16.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = stringResource(R.string.direct_account_transfer_enabled_by),
                modifier = Modifier.padding(end = 8.dp),
                style = themeTypography().body
            )
            // The dark-theme logo is chosen through isDarkTheme() here, while the bank logos below
            // use AppTheme.isDark.
            Image(
                painter = painterResource(if (isDarkTheme()) R.drawable.ic_zenleza_logo_dark else R.drawable.ic_zenleza_logo),
                contentDescription = stringResource(R.string.zenleza_logo_content_description),
            )
        }

        Text(
            text = stringResource(R.string.direct_account_transfer_description),
            style = themeTypography().body
        )

        // Padding comes before clickable, so the 24dp gap below the link lies outside its tappable
        // area.
        Text(
            text = stringResource(R.string.learn_more),
            style = themeTypography().body,
            color = themeColors().accent,
            modifier = Modifier.padding(bottom = 24.dp).clickable(onClick = onLearnMorePress)
        )

        TransferInfoPoint(
            modifier = Modifier.padding(bottom = 24.dp),
            heading = stringResource(R.string.direct_account_transfer_point_1_heading),
            body = stringResource(R.string.direct_account_transfer_point_1_body)
        )
        TransferInfoPoint(
            modifier = Modifier.padding(bottom = 24.dp),
            heading = stringResource(R.string.direct_account_transfer_point_2_heading),
            body = stringResource(R.string.direct_account_transfer_point_2_body)
        )
        // A numeric fee is normalised before formatting. "2.50" becomes "2.5", and "10.00" becomes
        // "10" rather than "1E+1" because toPlainString is used. Text that doesn't parse as a
        // number, such as "free", is passed through unchanged.
        TransferInfoPoint(
            modifier = Modifier.padding(bottom = 24.dp),
            heading = stringResource(R.string.direct_account_transfer_point_3_heading),
            body = stringResource(
                R.string.direct_account_transfer_point_3_body,
                transferFee.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: transferFee
            )
        )

        HorizontalDivider(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp))

        Text(
            text = stringResource(R.string.direct_account_transfer_supported_banks_heading),
            modifier = Modifier.padding(bottom = 16.dp),
            style = themeTypography().body
        )

        // Each bank gets a fixed 32dp-high row holding its logo and name.
        supportedBanks.forEachIndexed { index, bank ->
            Row(
                modifier = Modifier.height(32.dp)
            ) {
                // The flag starts true, so the logo slot is shown while the image loads and after
                // it succeeds.
                val bankMaybeLoaded = remember {
                    mutableStateOf(true)
                }
                // onState sets the flag false only for an Error state, and any later non-error
                // state sets it back to true. ParentAlignmentLookup aligns the image by its
                // measured height, and the text aligns by its first baseline. So the logo's bottom
                // edge sits on the bank name's baseline.
                AsyncImage(
                    model = if (AppTheme.isDark) bank.logoDarkSmallUrl else bank.logoLightSmallUrl,
                    contentDescription = stringResource(R.string.bank_logo_content_description, bank.name),
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .width(32.dp)
                        // The logo stays hidden once it fails to load
                        .visible(bankMaybeLoaded.value)
                        .alignBy(ParentAlignmentLookup),
                    onState = {
                        bankMaybeLoaded.value = it !is AsyncImagePainter.State.Error
                    },
                    contentScale = ContentScale.Fit
                )
                // This alignBy pairs with the image's alignBy. The two lines are matched to place
                // both children within the row.
                Text(
                    text = bank.name,
                    Modifier.alignBy(ChildAlignmentLookup),
                    style = AppTheme.typography.body
                )
            }
            // Don't need a spacer for the last element
            if (index != supportedBanks.size - 1) {
                // With three banks, spacers follow only indexes 0 and 1, since the last index is
                // size - 1 = 2.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // This sets a 12dp gap between the bank list and the help row.
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.padding(bottom = 30.dp)
        ) {
            Text(
                text = stringResource(R.string.direct_account_transfer_cant_see_your_bank),
                style = AppTheme.typography.body
            )
            // The click handler comes after size, so the tap target is the 14dp icon itself. The
            // unbounded ripple, with its own interaction source, may draw beyond those bounds.
            // contentDescription is null, so the icon has no spoken label.
            Icon(
                painter = painterResource(R.drawable.ic_help),
                contentDescription = null,
                tint = AppTheme.colors.icon,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(14.dp)
                    .align(Alignment.CenterVertically)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(bounded = false),
                        onClick = onCantSeeBankPress
                    )
            )
        }

        // Continue calls the same onClosePress as the toolbar close button.
        TextButton(
            text = stringResource(R.string.direct_account_transfer_continue),
            onClick = onClosePress,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
