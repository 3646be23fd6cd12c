/*
 * Stateless provider with one shared instance in InstanceHolder. Each get returns, cast to a Set,
 * the result of a helper call on the string "PaymentSheet".
 */
package stripe.paymentsheet.di;

import java.util.Set;

import app.provider2.Provider2;

public final class PaymentSheetTagsProvider implements Provider2 {
    public static final class InstanceHolder {
        public static final PaymentSheetTagsProvider INSTANCE = new PaymentSheetTagsProvider();
    }

    @Override
    public final Object get() {
        return (Set) androidx.compose.material3.l0_2.w("PaymentSheet");
    }
}
