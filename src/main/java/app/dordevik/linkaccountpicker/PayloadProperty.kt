/*
 * Property reference to the picker state's payload, callable as a getter function.
 */
package app.dordevik.linkaccountpicker

import com.stripe.android.financialconnections.features.linkaccountpicker.LinkAccountPickerState

internal val PayloadProperty = LinkAccountPickerState::payload
