/*
 * Holds the widget's reusable pieces as composable lambdas, so each layout can pass them around or
 * call them. Texts and logo descriptions are read from string resources through the Glance context
 * when the lambda composes.
 */
package app.widget.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import nz.alrevia.app.R

/**
 * The fixed pieces of the widget's states: the logos, the fruit bowl art and the error messages.
 */
object WidgetLambdas {
  /**
   * A centred 14sp message in the theme's on-background colour, for a failure with no more
   * specific text.
   */
  val unknownErrorLambda: @Composable () -> Unit = {
    Text(
      LocalContext.current.getString(R.string.error_unknown),
      style = TextStyle(
        color = GlanceTheme.colors.onBackground,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
      ),
    )
  }

  /**
   * The square app icon at 24dp, with the logo description for accessibility services.
   */
  val smallLogoLambda: @Composable () -> Unit = {
    Image(
      ImageProvider(R.drawable.alrevia_icon),
      LocalContext.current.getString(R.string.desc_alrevia_logo),
      GlanceModifier.size(24.dp),
    )
  }

  /**
   * Only the height is fixed at 16dp, which leaves the width to the layout.
   */
  val alreviaLogoLambda: @Composable () -> Unit = {
    Image(
      ImageProvider(R.drawable.ic_logotype),
      LocalContext.current.getString(R.string.desc_alrevia_logo),
      GlanceModifier.height(16.dp),
    )
  }

  // The bowl shown under the error message; no widget-specific art ships yet, so the warning
  // image stands for the empty bowl.
  val emptyFruitBowlLambda: @Composable () -> Unit = {
    Image(ImageProvider(R.drawable.ic_error_warning), null, GlanceModifier.size(48.dp))
  }

  // The bowl shown beside a loaded portfolio; the investing product art stands for it.
  val fruitBowlLambda: @Composable () -> Unit = {
    Image(ImageProvider(R.drawable.product_invest), null, GlanceModifier.size(72.dp, 48.dp))
  }

  /**
   * Takes a Glance ColumnScope receiver, so it must be called inside a Column. It stacks the 32dp
   * icon over the centred not-logged-in message, 8dp apart.
   */
  val notLoggedInLambda: @Composable ColumnScope.() -> Unit = {
    Image(
      ImageProvider(R.drawable.alrevia_icon),
      LocalContext.current.getString(R.string.desc_alrevia_logo),
      GlanceModifier.size(32.dp),
    )
    Text(
      LocalContext.current.getString(R.string.widget_error_not_logged_in),
      modifier = GlanceModifier.padding(top = 8.dp),
      style = TextStyle(
        color = GlanceTheme.colors.onBackground,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
      ),
    )
  }
}
