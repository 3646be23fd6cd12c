package app.widget.theme

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import app.arch.Fail
import app.arch.Success
import dagger.hilt.android.EntryPointAccessors
import nz.alrevia.app.R
import nz.alrevia.feature.widget.configure.WidgetNotLoggedInException
import portfolio.widget.WidgetState

/**
 * wideMode defaults to null, so callers can omit it.
 */
class ErrorFragment(
  val wideMode: Boolean? = null,
) : GlanceAppWidget(
  R.layout.error_layout,
) {
  val insets: GlanceStateDefinition<Preferences> = PreferencesGlanceStateDefinition

  /**
   * Returns the same state definition on every call, fixed when the fragment is built.
   */
  override val stateDefinition: GlanceStateDefinition<*> get() = insets

  @Composable
  private fun ErrorIcon() {
    // One padding value is shared by the three boxes so their offsets line up; change it in one
    // place.
    val padding = 14f
    Box(
      GlanceModifier.fillMaxSize().padding(horizontal = padding.dp),
      Alignment.Center,
      WidgetLambdas.unknownErrorLambda
    )
    val fillModifier = GlanceModifier.fillMaxSize()
    // The same dimension goes on all four sides, so the logo inset stays even.
    val dimension = padding.dp
    Box(
      fillModifier.padding(dimension, dimension, dimension, dimension),
      Alignment.TopEnd,
      WidgetLambdas.smallLogoLambda
    )
    Box(
      GlanceModifier.fillMaxSize().padding(end = padding.dp, bottom = 12.dp),
      Alignment.BottomEnd,
      WidgetLambdas.emptyFruitBowlLambda
    )
  }

  @Composable
  private fun LoadingIndicator() {
    Column(
      GlanceModifier.fillMaxSize().padding(horizontal = 14.dp),
      Alignment.CenterVertically,
      Alignment.CenterHorizontally,
      WidgetLambdas.notLoggedInLambda
    )
  }

  @Composable
  private fun ErrorContent(widgetState: WidgetState, userData: WidgetState.UserData) {
    // Matches the 14f padding in ErrorIcon and LoadingIndicator, so all states place content
    // alike.
    val padding = 14f
    Column(
      GlanceModifier.padding(horizontal = padding.dp),
    ) {
      DetailsColumnContent(widgetState, this@ErrorFragment, userData)
    }

    val fillModifier = GlanceModifier.fillMaxSize()
    val dimension = padding.dp
    Box(
      fillModifier.padding(dimension, dimension, dimension, dimension),
      Alignment.TopEnd,
      WidgetLambdas.alreviaLogoLambda
    )
    // The last-updated box uses the opposite padding side to the fruit bowl box below.
    Box(
      GlanceModifier.fillMaxSize().padding(start = padding.dp, bottom = 12.dp),
      Alignment.BottomStart,
    ) { LastUpdatedContent(widgetState) }

    Box(
      GlanceModifier.fillMaxSize().padding(end = padding.dp, bottom = 12.dp),
      Alignment.BottomEnd,
      WidgetLambdas.fruitBowlLambda
    )
  }

  // Hands the composable content to the widget host; this call never returns.
  override suspend fun provideGlance(context: Context, id: GlanceId) {
    val model = EntryPointAccessors.fromApplication(context, WidgetModelProvider::class.java).model
    // The wide (large) widget shows the estimated value; the small one leaves the stored setting.
    wideMode?.let { model.setShowEstimatedValue(id, it) }
    provideContent {
      // The state is read from the stored widget preferences on every composition, so a changed
      // account or estimated-value setting shows at once.
      val widgetState = model.mapWidgetState(currentState<Preferences>())
      WidgetThemeProvider.ProvideTheme {
        Box(GlanceModifier.fillMaxSize().background(GlanceTheme.colors.background)) {
          when (val userData = widgetState.userData) {
            is Success -> ErrorContent(widgetState, userData.value)
            is Fail ->
              if (userData.error is WidgetNotLoggedInException) LoadingIndicator() else ErrorIcon()
            // Nothing fetched for this account yet: the sync fills it in and updates the widget.
            else -> Box(GlanceModifier.fillMaxSize(), Alignment.Center) {
              CircularProgressIndicator(color = GlanceTheme.colors.primary)
            }
          }
        }
      }
    }
  }
}
