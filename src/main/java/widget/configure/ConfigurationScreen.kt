/*
 * Renders the widget configuration screen. On entering composition it asks the view model to load
 * configuration for the given GlanceId. It then shows an account picker, a not-logged-in prompt
 * with a button to open the app, or a loader, depending on the identity outcome in the shared
 * state. Picking a radio option passes that customer's id to the view model. Two state flags act
 * as signals: enqueueSync schedules the periodic widget sync job and is then cleared here, while
 * accountChanged hands control back through onConfigured.
 */
package widget.configure

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import nz.alrevia.app.R
import app.arch.Fail
import app.arch.Idle
import app.arch.Loading
import app.arch.Success
import app.session.model.UserListItem as CustomerSummary
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.TextButton as PrimaryButton
import nz.alrevia.feature.widget.AlreviaWidgetWorker
import nz.alrevia.feature.widget.configure.ConfigurationViewModel
import radio.RadioGroup
import radio.RadioItem
import app.ui.modifier.screenContent as screenPadding
import ui.loading.PineappleLoader
import java.util.concurrent.TimeUnit

@Composable
fun ConfigurationScreen(
    glanceId: GlanceId,
    onConfigured: () -> Unit,
    onOpenApp: () -> Unit,
    viewModel: ConfigurationViewModel = hiltViewModel(),
) {
    // Read during composition because WorkManager.getInstance needs a Context inside the coroutine
    // below, where composition locals cannot be read.
    val context = LocalContext.current
    // Collected as Compose state, so each reduce in the view model recomposes the screen with the
    // new snapshot.
    val state by viewModel.state.stateFlow.collectAsState()
    val identity = state.identity
    // A constant key makes this run when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        viewModel.loadConfiguration(glanceId)
    }

    // Keyed on the flag so the effect restarts whenever it flips; the run that follows clearing it
    // to false does nothing.
    LaunchedEffect(state.enqueueSync) {
        if (state.enqueueSync) {
            // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
            val periodicWorkRequest =
                PeriodicWorkRequestBuilder<AlreviaWidgetWorker>(15, TimeUnit.MINUTES).build()

            // The unique name with the UPDATE policy means repeated configurations update the one
            // existing WidgetSync job instead of adding another.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "WidgetSync",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    periodicWorkRequest,
                )
            // Clears the flag so it acts as a one-time signal; if it stayed true, a later request
            // setting it to true again would not change the key and nothing would be enqueued.
            viewModel.state.reduce { it.copy(enqueueSync = false) }
        }
    }

    // Unlike enqueueSync, this flag is not reset here, so onConfigured runs each time the key
    // becomes true.
    LaunchedEffect(state.accountChanged) {
        if (state.accountChanged) {
            onConfigured()
        }
    }
    val textColor = LocalAppColors.current.contentColor
    Box(modifier = Modifier.fillMaxSize().screenPadding()) {
        // Both Loading and Idle, the state's default, show the loader.
        when (identity) {
            is Success -> {
                Column(modifier = Modifier.padding(bottom = 16.dp)) {
                    Icon(
                        painter = painterResource(R.drawable.alrevia_icon),
                        contentDescription = stringResource(R.string.content_description_alrevia_logo),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        tint = textColor,
                    )
                    Text(
                        stringResource(R.string.label_select_account),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 22.dp),
                        style = LocalAppTypography.current.title,
                    )
                    Text(
                        stringResource(R.string.description_configure_widget),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 20.dp),
                        style = LocalAppTypography.current.body,
                    )
                    val items = state.customers.map { customer -> CustomerRadioItem(customer) }
                    // Matched by id because the wrappers are recreated on each recomposition; this
                    // is null when the widget has no user yet or that user is not in the list.
                    val selectedItem = items.firstOrNull { it.customerSummary.id == state.selectedAccountId }
                    RadioGroup(
                        items = items,
                        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                        selected = selectedItem,
                        onSelectionChange = { item ->
                            viewModel.selectAccount(item.customerSummary.id)
                        },
                    )
                    Text(
                        stringResource(R.string.footer_configure_widget),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 20.dp),
                        color = LocalAppColors.current.secondaryContentColor,
                        style = LocalAppTypography.current.body,
                    )
                }
            }

            is Fail -> {
                Column(modifier = Modifier.align(Alignment.Center)) {
                    Icon(
                        painter = painterResource(R.drawable.alrevia_icon),
                        contentDescription = stringResource(R.string.content_description_alrevia_logo),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(start = 16.dp, top = 16.dp),
                        tint = textColor,
                    )
                    Text(
                        stringResource(R.string.widget_error_not_logged_in),
                        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 20.dp),
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.body,
                    )
                    // This button is the only way forward from the failure state, through the
                    // caller's onOpenApp.
                    PrimaryButton(
                        "Open app",
                        onClick = onOpenApp,
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                    )
                }
            }

            is Loading, Idle -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    PineappleLoader(
                        "Loading Configuration Screen",
                        modifier = Modifier.align(Alignment.Center),
                        color = textColor,
                    )
                }
            }
        }
    }
}

// Radio option for one customer account; the label is the customer's name.
private class CustomerRadioItem(val customerSummary: CustomerSummary) : RadioItem {
    override val label: String
        /**
         * The getter is composable, so the name is read from preferredName each time the label is
         * rendered.
         */
        @Composable get() = customerSummary.preferredName
}
