/*
 * Supplies a new AddressElementHelper on every get call, with one shared factory instance held in
 * a nested holder class.
 */
package addresselement;

import javax.inject.Provider;

public final class AddressElementFactory implements Provider {

    public static final class SingletonHolder {
        public static final AddressElementFactory instance = new AddressElementFactory();
    }

    @Override
    public final Object get() {
        return new com.stripe.android.paymentsheet.addresselement.AddressElementHelper();
    }
}
