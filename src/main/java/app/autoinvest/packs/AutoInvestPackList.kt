/*
 * Draws a header, a description, one bordered card per pack that can be tapped, and a button that
 * opens auto-invest, all in one column spaced 12 dp apart. The card text comes from a private
 * title mapping whose when covers every pack, so a new pack type needs a branch there. Taps are
 * only forwarded to the caller, never handled here.
 */
package app.autoinvest.packs

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.IconTextButton
import nz.alrevia.app.R
import app.session.model.Region2 as Region

/**
 * Lists the auto-invest packs under the auto-invest header; a tap on a pack calls [onViewPack]
 * with it, and the button below opens auto-invest itself.
 */
@Composable
fun AutoInvestPackList(
    packs: List<AutoInvestPack>,
    onViewPack: (AutoInvestPack) -> Unit,
    onOpenAutoInvest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = stringResource(R.string.auto_invest),
            style = AppTheme.typography.sectionHeader,
        )
        Text(
            text = stringResource(R.string.auto_invest_description),
            style = AppTheme.typography.body,
            color = AppTheme.colors.secondaryText,
        )
        // Packs keep the order they are given in.
        for (pack in packs) {
            // The order is border, then clip, then clickable, then padding, so the ripple stays
            // inside the rounded corners and the whole padded card takes the tap, not just the
            // text.
            Text(
                text = pack.title(),
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, AppTheme.colors.outline, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onViewPack(pack) }
                    .padding(16.dp),
                style = AppTheme.typography.body,
            )
        }
        // The button uses the same string as the header, so the two read alike.
        IconTextButton(
            text = stringResource(R.string.auto_invest),
            onClick = onOpenAutoInvest,
        )
    }
}

/** The pack's name; the global pack names the region it is offered in once that is known. */
private fun AutoInvestPack.title(): String = when (this) {
    // The names are fixed English text, not string resources like the header. For example,
    // GlobalPack(Region.AU) gives "Global pack (AU)", while any other region, or null, gives
    // "Global pack".
    AutoInvestPack.DiyPack -> "DIY pack"
    is AutoInvestPack.GlobalPack -> if (region == Region.AU) "Global pack (AU)" else "Global pack"
    AutoInvestPack.ResponsiblePack -> "Responsible pack"
    AutoInvestPack.KidsPack -> "Kids pack"
}
