package nz.alrevia.feature.topup.paymentmethod.card.input

import android.view.ContextThemeWrapper
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import app.theme.AppTheme
import app.ui.textfield.InputStatus
import com.google.android.material.R as MaterialR
import com.stripe.android.R as StripeR
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardValidCallback

/**
 * Stripe's card entry (number, expiry, CVC): complete, valid details are handed on as card
 * params, and a change that leaves them invalid calls [onInvalid]; the frame turns to the error
 * colour when [status] says so. [onDone] is for the keyboard's done action.
 */
@Composable
fun CardDetailsInput(
    onCardDetailsChanged: (PaymentMethodCreateParams.Card?) -> Unit,
    onInvalid: () -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    status: InputStatus = InputStatus.Default,
) {
    val onChanged by rememberUpdatedState(onCardDetailsChanged)
    val onInvalidDetails by rememberUpdatedState(onInvalid)
    val onDoneAction by rememberUpdatedState(onDone)
    val frame = if (status == InputStatus.Error) MaterialTheme.colorScheme.error else AppTheme.colors.border
    AndroidView(
        modifier = modifier.border(1.dp, frame, RoundedCornerShape(8.dp)),
        factory = { context ->
            // Stripe's fields are Material text inputs, which need a Material Components theme.
            CardMultilineWidget(ContextThemeWrapper(context, MaterialR.style.Theme_MaterialComponents_Light)).apply {
                setCardValidCallback(
                    CardValidCallback { isValid, _ ->
                        if (isValid) onChanged(paymentMethodCard) else onInvalidDetails()
                    },
                )
                // The postal code, the widget's last field, carries the keyboard's done action.
                ViewCompat.requireViewById<TextView>(this, StripeR.id.et_postal_code).setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) onDoneAction()
                    false
                }
            }
        },
    )
}
