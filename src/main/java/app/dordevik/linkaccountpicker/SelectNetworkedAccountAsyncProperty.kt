/*
 * Property reference to the picker state's networked-account selection status, callable as a
 * getter function.
 */
package app.dordevik.linkaccountpicker

import com.stripe.android.financialconnections.features.linkaccountpicker.LinkAccountPickerState

internal val SelectNetworkedAccountAsyncProperty = LinkAccountPickerState::selectNetworkedAccountAsync
