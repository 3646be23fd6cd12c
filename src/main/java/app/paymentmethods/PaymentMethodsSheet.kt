/*
 * Draws the select-payment-method sheet: a header with a back button, a row for each non-default
 * method, a labelled section for default saved cards, and an add-card button. Each row and its
 * radio button both report the row's method through onMethodSelect. The radio is checked when the
 * method equals selectedPaymentMethod. Back presses go to the activity's dispatcher, and the
 * add-card button calls onAddCard.
 */
package app.paymentmethods

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.payment.card.PaymentMethodView
import app.topup.model.TopUpSource
import app.ui.BackButton
import app.ui.ButtonStyle
import app.ui.toolbar.TopBar as SheetHeader
import app.ui.TextButton
import app.ui.modifier.sheetBase as innerSheetModifier
import app.ui.sheetContainer as outerSheetModifier
import androidx.compose.material3.RadioButton
import app.theme.AppTheme
import androidx.compose.foundation.layout.Spacer as ModifierContainer
import nz.alrevia.app.R

@Composable
fun PaymentMethodsSheet(
    paymentMethods: List<TopUpSource>,
    selectedPaymentMethod: TopUpSource?,
    onMethodSelect: (TopUpSource) -> Unit,
    onAddCard: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The owner can be absent from the composition; then the dispatcher is null and the back
    // button does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The remember is keyed on paymentMethods, so a new list passed in is re-partitioned while this
    // stays in composition.
    val (savedCards, otherMethods) = remember(paymentMethods) {
        // Remember keys compare by equality, so a new list equal to the old one keeps the earlier
        // partition.
        derivedStateOf {
            // partition keeps the input order. For [default saved card A, non-default saved card
            // B, other source C], savedCards is [A] and otherMethods is [B, C], so non-default
            // saved cards are listed among the other methods.
            paymentMethods.partition { it is TopUpSource.SavedCardSource && it.isDefault }
        }
    }.value

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .innerSheetModifier()
            .outerSheetModifier()
    ) {
        SheetHeader(
            title = stringResource(R.string.select_payment_method),
            leading = { BackButton(BackPressHandler(dispatcher)) },
        )
        // ModifierContainer gives a 16 dp gap below the header and after each row.
        ModifierContainer(modifier = Modifier.height(16.dp))
        otherMethods.forEach { method ->
            PaymentMethodView(
                paymentMethod = method,
                modifier = Modifier.clickable { onMethodSelect(method) },
            ) {
                // A null selectedPaymentMethod leaves every radio unchecked. The click handler is
                // remembered per callback and method.
                RadioButton(
                    selected = method == selectedPaymentMethod,
                    onClick = remember(onMethodSelect, method) { SelectOtherMethodAction(onMethodSelect, method) },
                    Modifier.padding(end = 4.dp)
                )
            }
            ModifierContainer(modifier = Modifier.height(16.dp))
        }
        // The saved card heading shows only when at least one default saved card exists.
        if (savedCards.isNotEmpty()) {
            Text(
                stringResource(R.string.saved_card),
                modifier = Modifier.padding(bottom = 6.dp),
                color = AppTheme.colors.label,
                style = AppTheme.typography.label,
            )
            savedCards.forEach { method ->
                PaymentMethodView(
                    paymentMethod = method,
                    modifier = Modifier.clickable { onMethodSelect(method) },
                ) {
                    RadioButton(
                        selected = method == selectedPaymentMethod,
                        onClick = remember(onMethodSelect, method) { SelectSavedMethodAction(onMethodSelect, method) }
                    )
                }
                ModifierContainer(modifier = Modifier.height(16.dp))
            }
        }

        TextButton(
            stringResource(R.string.add_card_title),
            onAddCard,
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Secondary,
        )
    }
}
