/*
 * Shows the restricted-account banners as a column of cards. RestrictedAccountScreen collects the
 * store's state and passes its banners to BannerList, optionally inside an expand/shrink
 * animation; each action button hands its own route to the caller's navigateTo.
 */
package restricted.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.navigation.route.Route
import app.ui.BannerCard
import app.ui.IconTextButton
import nz.alrevia.core.session.user.restricted.RestrictedAccountViewModel

@Composable
fun BannerList(list: List<RestrictedBannerState>, navigateTo: (Route) -> Unit, modifier: Modifier = Modifier) {
  // An empty list emits nothing, not even the Column.
  if (list.isNotEmpty()) {
    Column(modifier) {
      list.forEachIndexed { index, banner ->
        val title = banner.title.resolve()
        val text = banner.text.resolve()
        val actions = banner.actions.map {
          @Composable {
            IconTextButton(it.text.resolve(), onClick = { navigateTo(it.route) })
          }
        }

        BannerCard(title, text, actions = actions)

        // Spacing goes only between cards: a list of three gets two 8 dp spacers.
        if (index != list.lastIndex) {
          Spacer(modifier = Modifier.height(8.dp))
        }
      }
    }
  }
}

/**
 * The default model comes from the current context cast to ViewModelStoreOwner, which throws if
 * that context is not one.
 */
@Composable
fun RestrictedAccountScreen(
  navigateTo: (Route) -> Unit,
  modifier: Modifier = Modifier,
  animated: Boolean = false,
  model: RestrictedAccountViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner),
) {
  val state by model.store.stateFlow.collectAsState()

  // When animated, the list expands in once banners become non-empty and shrinks out when they
  // empty.
  if (animated) {
    AnimatedVisibility(
      visible = state.banners.isNotEmpty(),
      enter = expandVertically(),
      exit = shrinkVertically(),
    ) {
      BannerList(state.banners, navigateTo, modifier)
    }
  } else {
    BannerList(state.banners, navigateTo, modifier)
  }
}
