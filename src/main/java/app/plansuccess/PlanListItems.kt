/*
 * Two text rows of the plan list, both styled with the body typography from InfoSheetLocals.
 */
package app.plansuccess

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.infosheet.ui.InfoSheetLocals
import app.theme.appColors
import nz.alrevia.app.R

/**
 * The plan list's status text: the description of the change the user is about to make.
 */
@Composable
fun StateTextItem(state: SelectPlanState) {
    // Recomposes whenever the caller passes a state with a different changeDescription.
    Text(
        text = state.changeDescription.resolve(),
        style = InfoSheetLocals.typography.current.body
    )
}

/**
 * The plan list's link to the full pricing; [onClick] runs when it is tapped.
 */
@Composable
fun MonthlyPlansLinkItem(onClick: () -> Unit) {
    // Only the text's own bounds respond to taps, and the link colour comes from appColors().
    Text(
        text = stringResource(R.string.monthly_plans_link_text),
        modifier = Modifier.clickable { onClick() },
        color = appColors().link,
        style = InfoSheetLocals.typography.current.body
    )
}
