package app.widget.theme

import androidx.compose.runtime.Composable
import nz.alrevia.app.R
import o4.n0_2
import o4.q0_2
import portfolio.widget.WidgetState

/**
 * errorFlag defaults to null, so callers can omit it.
 */
class ErrorFragment(
  val errorFlag: Boolean? = null,
) : n0_2(
  R.layout.error_layout,
) {
  val insets: y4.e_2 = y4.e_2.a

  /**
   * Returns the same insets value on every call, fixed when the fragment is built.
   */
  override fun b(): y4.e_2 = insets

  @Composable
  private fun ErrorIcon() {
    // One padding value is shared by the three boxes so their offsets line up; change it in one
    // place.
    val padding = 14f
    v4.b_2.a(
      b20.g_2.Y(v4.q_2.a(m4.o_2.a_2.b), padding, 0),
      v4.a_2.f,
      WidgetLambdas.unknownErrorLambda
    )
    val fillModifier = v4.q_2.a(m4.o_2.a_2.b)
    // The same dimension goes on all four sides, so the logo inset stays even.
    val dimension = b20.g_2.l0(padding)
    v4.b_2.a(
      fillModifier.d(v4.m_2(dimension, dimension, dimension, dimension, 9)),
      v4.a_2.d,
      WidgetLambdas.smallLogoLambda
    )
    v4.b_2.a(
      b20.g_2.Z(v4.q_2.a(m4.o_2.a_2.b), 0f, 0f, padding, 12f, 3),
      v4.a_2.h,
      WidgetLambdas.emptyFruitBowlLambda
    )
  }

  @Composable
  private fun LoadingIndicator() {
    v4.c_2.a(
      b20.g_2.Y(v4.q_2.a(m4.o_2.a_2.b), 14f, 0),
      1,
      1,
      WidgetLambdas.notLoggedInLambda
    )
  }

  @Composable
  private fun ErrorContent(widgetState: WidgetState, userData: WidgetState.UserData) {
    // Matches the 14f padding in ErrorIcon and LoadingIndicator, so all states place content
    // alike.
    val padding = 14f
    v4.c_2.a(
      b20.g_2.Y(m4.o_2.a_2.b, padding, 0),
      0,
    ) {
      DetailsColumnContent(widgetState, this@ErrorFragment, userData)
    }

    val fillModifier = v4.q_2.a(m4.o_2.a_2.b)
    val dimension = b20.g_2.l0(padding)
    v4.b_2.a(
      fillModifier.d(v4.m_2(dimension, dimension, dimension, dimension, 9)),
      v4.a_2.d,
      WidgetLambdas.alreviaLogoLambda
    )
    // The last-updated box uses the opposite padding side to the fruit bowl box below.
    v4.b_2.a(
      b20.g_2.Z(v4.q_2.a(m4.o_2.a_2.b), padding, 0f, 0f, 12f, 6),
      v4.a_2.g,
    ) { LastUpdatedContent(widgetState) }

    v4.b_2.a(
      b20.g_2.Z(v4.q_2.a(m4.o_2.a_2.b), 0f, 0f, padding, 12f, 3),
      v4.a_2.h,
      WidgetLambdas.fruitBowlLambda
    )
  }

  // Hands the composable content to the widget host; this call never returns.
  override suspend fun c() {
    q0_2.a { }
  }
}
