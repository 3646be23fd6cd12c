package com.stripe.android.paymentsheet.addresselement;

/**
 * Stands in for com.stripe.android.paymentsheet.addresselement.AddressElementHelper, which no served
 * stripe-android version (20.47.3 here) has. Its only caller, addresselement.AddressElementFactory,
 * builds a new one on each get() and uses no member, so the stand-in holds none; it takes no part in
 * any payment.
 */
public final class AddressElementHelper {
}
