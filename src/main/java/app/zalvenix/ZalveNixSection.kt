/*
 * Draws the round-up area from a ZalveNixState: an outlined card with a heading, a manage button,
 * a progress bar and amount labels, then an optional banner below it. The state's banner drives
 * both parts. Its hideTally flag removes the card, its type tints the bar, its extra text and icon
 * fill the card's footer, and its action becomes the banner's button. The manage button gets
 * onManageZalveNix, and all three callbacks are passed to BannerActionHandler for the banner's
 * action.
 */
package app.zalvenix

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.IconTextButton
import banner.Banner
import banner.BannerAction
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
        // The card is hidden only when a banner exists and sets hideTally; a null banner gives
        // null here, which is not true, so the card shows.
        if (state.banner?.hideTally != true) {
            val p = LocalAppColors.current
            // The border is applied before the clip and the padding, so the outline traces the
            // card's outer edge and the bottom padding lies inside it.
            Column(
                Modifier
                    .border(1.dp, p.border, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .padding(bottom = 16.dp)
            ) {
                Row {
                    Text(
                        stringResource(R.string.round_ups_tally),
                        Modifier.padding(16.dp),
                        style = LocalAppTypography.current.subtitle
                    )
                    // The weighted spacer takes the leftover width, which pushes the manage button
                    // to the right end.
                    Spacer(Modifier.weight(1f))
                    IconTextButton(stringResource(R.string.manage), onManageZalveNix)
                }
                // The tally so far against the target; a transfer under way draws in the accent.
                LinearProgressIndicator(
                    progress = { state.progress },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = if (state.banner?.type == ZalveNixState.Banner.Type.TRANSFERRING) p.accent else p.primary,
                )
                // The accumulated amount sits at the left and the target at the right, under the
                // matching ends of the bar.
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 4.dp)) {
                    Text(state.accumulatedAmountLabel, style = LocalAppTypography.current.caption)
                    Spacer(Modifier.weight(1f))
                    Text(state.targetAmountLabel, style = LocalAppTypography.current.caption)
                }
                Row(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp)
                ) {
                    // The text and icon are each optional and share a baseline, so the icon lines
                    // up with the text beside it.
                    state.banner?.extraText?.let {
                        Text(
                            it.resolve(),
                            Modifier.alignByBaseline(),
                            style = LocalAppTypography.current.body
                        )
                    }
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

        // Without a banner, only the card is drawn.
        state.banner?.let { banner ->
            val titleResolved = banner.title?.resolve()
            val message = banner.message.resolve()

            // The banner shows at most one action button.
            val actions = listOfNotNull(
                banner.action?.let { action ->
                    BannerAction(
                        action.text.resolve(),
                        BannerActionHandler(action, onOpenConsentUrl, onManageZalveNix, onManageZalveNixRejected),
                    )
                }
            )
            // The gap of 12dp separates the banner from the card above it; with the card hidden
            // there is nothing to separate, so the gap is zero.
            val padding = if (banner.hideTally) 0.dp else 12.dp
            // A missing title becomes an empty string, because Banner takes a non-null title.
            Banner(
                titleResolved.orEmpty(),
                message,
                actions,
                Modifier.fillMaxWidth().padding(top = padding),
            )
        }
    }
}
