/*
 * Draws banner cards whose colors come from InfoSheetLocals.viewModelFactory and whose text uses
 * AppTheme typography, with each public banner wrapped in InfoSheetContentHost. BannerContainer
 * picks its card color from InfoSheetLocals.stateHolder. BannerWithAction stacks a title, a body
 * and an optional clickable action row inside that card. BannerWithActions lays out a title, a
 * body and caller-supplied actions in a rounded ConstraintLayout.
 */
package ui.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.infosheet.ui.InfoSheetContentHost
import app.infosheet.ui.InfoSheetLocals
import app.theme.AppTheme
import nz.alrevia.app.R

@Composable
internal fun BannerContainer(
  modifier: Modifier = Modifier,
  content: @Composable ColumnScope.() -> Unit
) {

  val sliderColors = InfoSheetLocals.viewModelFactory.current
  // The boolean in stateHolder selects the card's container color: true gives haloColor and false
  // gives unselectedContentColor.
  val borderColor =
    if (InfoSheetLocals.stateHolder.current) {
      sliderColors.haloColor()
    } else {
      sliderColors.unselectedContentColor()
    }

  Card(
    modifier = modifier,
    colors = CardDefaults.cardColors(containerColor = borderColor),
    content = content,
  )
}

@Composable
fun BannerWithAction(
  title: String,
  body: String,
  modifier: Modifier = Modifier,
  actionLabel: String? = null,
  onAction: () -> Unit = {},
) {
  InfoSheetContentHost {
    BannerContainer(modifier = modifier) {
      Column(
        modifier = Modifier.padding(16.dp)
      ) {
        Text(
          text = title,
          style = AppTheme.typography.title
        )
        Text(
          text = body,
          modifier = Modifier.padding(top = 8.dp),
          style = AppTheme.typography.body
        )
        // The action row and its top padding are composed only for a non-null actionLabel, and a
        // tap anywhere in the row, on the label or the arrow, calls onAction.
        if (actionLabel != null) {
          Row(
            modifier = Modifier
              .padding(top = 17.dp)
              .clickable { onAction() }
          ) {
            Text(
              text = actionLabel,
              color = AppTheme.colors.link,
              style = AppTheme.typography.title
            )
            // A null contentDescription marks the arrow as decorative, so only the label text
            // describes the action.
            Icon(
              painter = painterResource(R.drawable.ic_arrow_right),
              contentDescription = null,
              modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically),
              tint = AppTheme.colors.link,
            )
          }
        }
      }
    }
  }
}

@Suppress("LongParameterList")
@Composable
public fun BannerWithActions(
  title: String?,
  body: String,
  actions: List<@Composable () -> Unit>,
  modifier: Modifier = Modifier,
  backgroundColor: Color = InfoSheetLocals.viewModelFactory.current.selectedContentColor(),
  contentColor: Color = InfoSheetLocals.viewModelFactory.current.activeContainerColor(),
) {
  InfoSheetContentHost {
    val cornerRadius = 8.dp
    ConstraintLayout(
      modifier =
        modifier.clip(RoundedCornerShape(cornerRadius)).background(backgroundColor)
    ) {
      // The body hangs below titleRef and the action row below bodyRef, all aligned to the
      // parent's start edge.
      val (titleRef, bodyRef, actionsRef) = createRefs()
      if (title != null) {
        Text(
          title,
          color = contentColor,
          modifier = Modifier.constrainAs(titleRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
          },
        )
      }
      Text(
        body,
        color = contentColor,
        modifier = Modifier.constrainAs(bodyRef) {
          top.linkTo(titleRef.bottom)
          start.linkTo(parent.start)
        },
      )
      Row(
        modifier = Modifier.constrainAs(actionsRef) {
          top.linkTo(bodyRef.bottom)
          start.linkTo(parent.start)
        }
      ) {
        // Actions are invoked in list order, so they sit side by side in that order with no
        // spacing added here; an empty list leaves an empty row.
        actions.forEach { it.invoke() }
      }
    }
  }
}
