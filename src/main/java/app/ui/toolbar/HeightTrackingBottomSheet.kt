/*
 * Shows a modal bottom sheet over screen content, driven by a navigator's sheet state.
 * BottomSheetNavigatorHost wraps the layout in the app theme and passes through the navigator's
 * state and sheet content. The layout stores the height that the sheet content reports through a
 * listener. Once that height is known, it builds two swipe anchors, and an offset lambda positions
 * the sheet from the state's swipe offset. A scrim behind the sheet darkens the content and hides
 * the sheet when tapped, and the accessibility dismiss action hides it too.
 */
package app.ui.toolbar

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.swipeable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.LocalIsDarkTheme
import app.ui.modifier.sheetBase
import app.ui.sheethost.BottomSheetNavigator
import kotlinx.coroutines.launch

@Composable
fun BottomSheetNavigatorHost(
  bottomSheetNavigator: BottomSheetNavigator,
  modifier: Modifier = Modifier,
  scrimColor: Color = MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f),
  shape: Shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
  sheetElevation: Dp = 16.dp,
  content: @Composable () -> Unit
) {
  AppTheme {
    HeightTrackingSheetLayout(
      state = bottomSheetNavigator.sheetState,
      sheetContent = bottomSheetNavigator.content,
      modifier = modifier,
      scrimColor = scrimColor,
      shape = shape,
      sheetElevation = sheetElevation,
      content = content
    )
  }
}

/**
 * Modal bottom sheet layout whose swipe anchors follow the height that the sheet content
 * reports through a [SheetSizeListener].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HeightTrackingSheetLayout(
  state: SheetState,
  sheetContent: @Composable (scrollState: ScrollState, heightSetter: SheetSizeListener) -> Unit,
  modifier: Modifier = Modifier,
  scrimColor: Color = MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f),
  shape: Shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
  sheetElevation: Dp = 16.dp,
  content: @Composable () -> Unit
) {
  val scope = rememberCoroutineScope()
  // Holds the height reported by the content; null means not yet measured, which leaves swiping
  // off and keeps the sheet placed below the container.
  val sheetSize = remember { mutableStateOf<Int?>(null) }
  // Remembered so the content always receives the same listener instance across recompositions.
  val sheetSetter = remember { SheetSizeListener { sheetSize.value = it } }
  BoxWithConstraints(modifier) {
    Box(Modifier.fillMaxSize()) {
      content()
      // Visibility follows targetValue rather than the current value, so the scrim starts fading
      // in or out as soon as the sheet starts moving.
      Scrim(
        color = scrimColor,
        onDismiss = LaunchHeightTracking(scope, state),
        visible = state.targetValue
      )
    }
    val topInset = WindowInsets.statusBars.getTop(LocalDensity.current)
    val bottomInset = WindowInsets.navigationBars.getBottom(LocalDensity.current)
    val scrollState = rememberScrollState()
    val nestedScrollConnection = remember { SheetNestedScrollConnection(state, scrollState) }
    // The lambda reads the height and the swipe offset only when the sheet is placed, so new
    // values apply without recreating it; it is rebuilt only when a key object or the inset
    // changes.
    val sheetOffset = remember(sheetSize, this, topInset, state) {
      SheetOffsetLambda(this, topInset, state, sheetSize)
    }
    val sheetModifier = Modifier.sheetBase().offset(sheetOffset)
    // Swipes are accepted only while the sheet is open, so a closed sheet cannot be dragged into
    // view.
    val gesturesEnabled = state.isOpen
    // For example, maxHeight 2000 with topInset 80 and bottomInset 120 gives a fullHeight of 1960.
    val fullHeight = constraints.maxHeight.toFloat() + topInset - bottomInset
    val sheetHeight = sheetSize.value?.let { it + topInset.toFloat() }
    var swipeModifier: Modifier = Modifier
    // Swipe anchors are only known once the sheet content has reported its height
    if (sheetHeight != null) {
      // Closed maps to fullHeight and open to fullHeight minus the sheet height. With fullHeight
      // 1960 and a reported height of 700, open is 1960 − 780 = 1180; a sheet taller than the
      // space is clamped to 0, the top edge.
      swipeModifier = Modifier.swipeable(
        state = state,
        anchors = mapOf(
          fullHeight to false,
          (fullHeight - sheetHeight).coerceAtLeast(0f) to true
        ),
        orientation = Orientation.Vertical,
        enabled = gesturesEnabled,
        resistance = null
      )
    }
    val sheetColor = if (LocalIsDarkTheme.current) {
      LocalAppColors.current.darkSheetBackground
    } else {
      LocalAppColors.current.sheetBackground
    }
    Surface(
      modifier = sheetModifier
        .then(swipeModifier)
        .nestedScroll(nestedScrollConnection)
        .semantics {
          // Hides the sheet in a coroutine and returns true to report the action as handled.
          dismiss {
            scope.launch { state.hide() }
            true
          }
        },
      shape = shape,
      color = sheetColor,
      shadowElevation = sheetElevation
    ) {
      sheetContent(scrollState, sheetSetter)
    }
  }
}

@Composable
private fun Scrim(
  color: Color,
  onDismiss: () -> Unit,
  visible: Boolean
) {
  // An unspecified scrim colour draws nothing and also installs no tap handling.
  if (color.isSpecified) {
    // Animates between 0 and 1 as visibility changes, and drawRect applies this alpha.
    val alpha by animateFloatAsState(
      targetValue = if (visible) 1f else 0f,
      animationSpec = TweenSpec()
    )
    // Tap and click handlers are attached only while visible, so taps pass through to the content
    // once the sheet is closing.
    val dismissSheet = if (visible) {
      Modifier
        .pointerInput(onDismiss) { detectTapGestures { onDismiss() } }
        .semantics(mergeDescendants = true) {
          onClick {
            onDismiss()
            true
          }
        }
    } else {
      Modifier
    }
    Canvas(
      Modifier
        .fillMaxSize()
        .then(dismissSheet)
    ) {
      drawRect(color = color, alpha = alpha)
    }
  }
}
