/*
 * Shows a loader or an error screen for an async outcome and holds each non-loading outcome back
 * until at least MIN_LOADING_TIME_IN_MILLI has passed since loading began. AsyncStateContent keeps
 * its own displayed copy of the outcome. A LaunchedEffect hands every new outcome to
 * minimumLoadingDelay, which records the start time on Loading and otherwise waits out the
 * remainder before publishing it. The palette chooses the background and loader colours from the
 * info sheet locals, and a Fail shows the error screen with the retry and back callbacks.
 */
package app.async

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.arch.Fail
import app.arch.Loading
import app.arch.Outcome
import app.infosheet.ui.InfoSheetContentHost
import app.infosheet.ui.InfoSheetLocals
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import ui.async.AsyncContent
import ui.loading.PineappleLoader

@Composable
fun <T> AsyncStateContent(
    asyncState: Outcome<T>,
    onRetry: () -> Unit,
    onBackPress: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    mode: Palette = if (InfoSheetLocals.stateHolder.current) {
        Palette.LightDark
    } else {
        Palette.OnMelon
    },
) = InfoSheetContentHost {
    // Starts as the first outcome passed in, so it is shown at once, before any delay has run.
    val loadState = remember { mutableStateOf(asyncState) }
    val startTime = remember { mutableStateOf(Instant.now()) }
    // Keyed on the outcome, so a newer outcome cancels any delay still pending for the previous
    // one.
    LaunchedEffect(asyncState) {
        minimumLoadingDelay(asyncState, startTime, loadState)
    }
    val backgroundColor = if (mode == Palette.LightDark) {
        InfoSheetLocals.viewModelFactory.current.uncheckedThumbColor()
    } else {
        InfoSheetLocals.viewModelFactory.current.animatedColor()
    }
    AsyncContent(
        asyncState = loadState.value,
        modifier = modifier.background(color = backgroundColor),
        contentDescription = contentDescription,
    ) {
        Box(
            modifier = Modifier.fillMaxSize().background(backgroundColor),
            contentAlignment = Alignment.TopStart,
        ) {
            if (it is Fail) {
                LoadingErrorScreen(
                    modifier = Modifier.align(Alignment.Center),
                    errorCategory = it.error.toFailureKind(),
                    onRetry = onRetry,
                    onBackPress = onBackPress,
                    mode = mode,
                )
            } else {
                PineappleLoader(
                    contentDescription = contentDescription,
                    modifier = Modifier.align(Alignment.Center),
                    color = if (mode == Palette.LightDark) {
                        InfoSheetLocals.viewModelFactory.current.checkedThumbColor()
                    } else {
                        null
                    },
                )
            }
        }
    }
}

suspend fun <T> minimumLoadingDelay(
    asyncState: Outcome<T>,
    startTime: MutableState<Instant>,
    loadState: MutableState<Outcome<T>>,
) {
    when (asyncState) {
        is Loading -> {
            // Only the start time changes here; the displayed copy is not set to Loading.
            startTime.value = Instant.now()
        }
        else -> {
            val endTime = Instant.now()
            val difference = Duration.between(
                startTime.value,
                endTime,
            )
            // For example, a result arriving 120 ms after loading began waits 380 ms more, while
            // one arriving after 700 ms is published at once.
            if (difference.toMillis() < MIN_LOADING_TIME_IN_MILLI) {
                delay(MIN_LOADING_TIME_IN_MILLI - difference.toMillis())
            }
            loadState.value = asyncState
        }
    }
}

const val MIN_LOADING_TIME_IN_MILLI = 500L
