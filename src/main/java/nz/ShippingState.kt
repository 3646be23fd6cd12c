/*
 * Models three shipping form states that each carry a phone number state; the condensed and
 * expanded variants also implement ShippingOptions with an API key, an optional country set and a
 * navigation callback.
 */
package nz

import mz.ShippingOptions

sealed class ShippingState {
    abstract val phoneNumberState: PhoneNumberState

    /**
     * Hides the phone field by default and carries none of the ShippingOptions values.
     */
    data class Normal(
        override val phoneNumberState: PhoneNumberState = PhoneNumberState.HIDDEN
    ) : ShippingState()

    data class ShippingCondensed(
        override val googleApiKey: String?,
        override val autocompleteCountries: Set<String>?,
        override val phoneNumberState: PhoneNumberState,
        override val onNavigation: () -> Unit
    ) : ShippingOptions, ShippingState()

    data class ShippingExpanded(
        override val googleApiKey: String?,
        override val autocompleteCountries: Set<String>?,
        override val phoneNumberState: PhoneNumberState,
        override val onNavigation: () -> Unit
    ) : ShippingOptions, ShippingState()
}
