/*
 * Immutable state of the PIN registration flow, replaced by the reducers in this package through
 * copy.
 */
package app.pin2

import androidx.annotation.StringRes
import app.arch.Idle
import app.arch.Loading
import app.arch.Outcome
import app.arch.Success

data class PinRegistrationState(
    val pinLength: Int,
    val chosenPin: String,
    val chosenPinEntered: Boolean,
    val confirmedPin: String,
    val webAuthnRegistration: Outcome<Unit> = Idle,
    @StringRes val chosenPinError: Int? = null,
    @StringRes val confirmedPinError: Int? = null,
    val currentScreen: Int = 1,
) {
    constructor(pinLength: Int) : this(
        pinLength = pinLength,
        chosenPin = "",
        chosenPinEntered = false,
        confirmedPin = "",
    )

    /**
     * An empty chosen PIN never counts as a match, so two empty fields give false.
     */
    val pinsMatch: Boolean = chosenPin.isNotEmpty() && chosenPin == confirmedPin

    /**
     * True only while registration is Loading or after Success; Idle and Fail give false.
     */
    val usesWebAuthn: Boolean = webAuthnRegistration is Loading || webAuthnRegistration is Success
}
