package app.zalvenix

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.banner.MessageBanner
import app.layout.layoutMode
import app.progress.PercentProgressBar
import app.theme.LocalColors
import app.theme.LocalTypography
import app.ui.IconTextButton
import nz.alrevia.app.R

@Composable
fun ZalveNixSection(
    state: ZalveNixState,
    onManageZalveNix: () -> Unit,
    onOpenConsentUrl: () -> Unit,
    onManageZalveNixRejected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // The tally card shows when there is no banner or the banner's hideTally is false; only a
        // banner with hideTally true removes it.
        if (state.banner?.hideTally != true) {
            val p = LocalColors.current
            // The clip uses the same 8.dp shape as the border so content cannot draw past the
            // rounded corners.
            Column(
                Modifier
                    .border(1.dp, p.borderColor, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .padding(bottom = 16.dp)
            ) {
                Row {
                    Text(
                        stringResource(R.string.round_ups_tally),
                        Modifier.padding(16.dp),
                        style = LocalTypography.current.headingStyle
                    )
                    // The weighted spacer pushes the manage button to the row's end edge.
                    Spacer(Modifier.weight(1f))
                    IconTextButton(stringResource(R.string.manage), onManageZalveNix)
                }
                PercentProgressBar(
                    value = state.progress,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    start = state.accumulatedAmountLabel,
                    end = state.targetAmountLabel,
                    color = if (state.banner?.type == ZalveNixState.Banner.BannerType.Purchase) p.selectedContentColor else p.unselectedContentColor
                )
                Row(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp)
                        .layoutMode(2)
                ) {
                    state.banner?.extraText?.let {
                        Text(
                            it.resolve(),
                            Modifier.alignByBaseline(),
                            style = LocalTypography.current.bodyStyle
                        )
                    }
                    // extraIcon is passed to painterResource as a drawable resource id after
                    // toInt(), so it must hold a valid resource id.
                    state.banner?.extraIcon?.let { footType ->
                        Icon(
                            painter = painterResource(footType.toInt()),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp).alignByBaseline()
                        )
                    }
                }
            }
        }

        state.banner?.let { banner ->
            val titleResolved = banner.title?.resolve()
            val message = banner.message.resolve()

            // The banner shows at most one action button.
            val action = banner.action?.let { action ->
                @Composable {
                    IconTextButton(
                        action.text.resolve(),
                        BannerActionHandler(action, onOpenConsentUrl, onManageZalveNix, onManageZalveNixRejected)
                    )
                }
            }
            // listOfNotNull turns a missing action into an empty list, so MessageBanner gets zero
            // or one button and never a null entry.
            val actions = listOfNotNull(action)
            // When the tally card is hidden the banner is the first child, so it gets no top gap;
            // otherwise 12.dp separates it from the card.
            val padding = if (banner.hideTally) 0.dp else 12.dp
            val rowModifier = Modifier.fillMaxWidth()
            val paddingModifier = rowModifier.padding(top = padding)
            val p = LocalColors.current
            // LinkingFailed swaps both title and message colours; all other banner types share the
            // same pair.
            val titleColor = if (banner.type == ZalveNixState.Banner.BannerType.LinkingFailed) p.onSurfaceColor else p.activeContainerColor
            val messageColor = if (banner.type == ZalveNixState.Banner.BannerType.LinkingFailed) p.disabledBorderColor else p.selectedContentColor

            MessageBanner(
                titleResolved,
                message,
                actions,
                paddingModifier,
                titleColor,
                messageColor
            )
        }
    }
}
