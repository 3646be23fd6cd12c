/*
 * Builds the state for the payment-method selection screen. Saved cards are loaded once when
 * requiredState is collected. That outcome is then paired with every Google Pay state emission,
 * and each pair is written into stateFlow through execute.
 */
package nz.alrevia.feature.topup.paymentmethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import app.arch.execute
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.paymentmethods.RequiredState
import app.paymentmethods.SelectPaymentMethodState
import app.topup.payment.PaymentMethodRepository
import app.topup.payment.TopUpState
import outcome.map as mapOutcome

class SelectPaymentMethodViewModel(
  private val paymentMethodRepository: PaymentMethodRepository,
  private val googlePayRepository: TopUpState
) : ViewModel() {

  internal val stateFlow: DefaultStore<SelectPaymentMethodState> = DefaultStore(SelectPaymentMethodState())
  private val requiredState = flow {
    // getSavedCards runs only once per collection, so later Google Pay emissions reuse the same
    // card result.
    val paymentMethods = paymentMethodRepository.getSavedCards(false)
    emitAll(googlePayRepository.state.map { paymentMethods to it })
  }

  init {
    // The Google Pay flag is true only when the emitted value equals true, so a null value counts
    // as unavailable.
    viewModelScope.launch {
      // Only requiredState is replaced; the current selection is kept across reloads.
      requiredState.execute(stateFlow) { copy(requiredState = it.mapOutcome { (methods, googlePay) -> RequiredState(googlePay == true, methods) }, selectedPaymentMethod = selectedPaymentMethod) }
    }
  }
}
