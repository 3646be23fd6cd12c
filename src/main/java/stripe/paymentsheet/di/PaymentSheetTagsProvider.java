package stripe.paymentsheet.di;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentSheetTagsProvider implements Provider {
    public static final class InstanceHolder {
        public static final PaymentSheetTagsProvider INSTANCE = new PaymentSheetTagsProvider();
    }

    @Override
    public final Object get() {
        // get passes the name "PaymentSheet" and casts the result to Set.
        return (Set) kotlin.collections.SetsKt.setOf("PaymentSheet");
    }
}
