/*
 * Provider that selects its behaviour by id. With id 0 the stored object is treated as the
 * publishable key and returned as is. Any other id treats it as a zero-argument function and
 * returns the string that function produces. The id has to match the stored object's type,
 * otherwise the cast in get throws ClassCastException.
 */
package stripe.paymentsheet.di;

import com.stripe.android.view.CardNumberEditText;

import java.io.Serializable;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchingProvider implements Provider {
    public final int id;
    public final Object delegate;

    public SwitchingProvider(int i, Serializable serializable) {
        this.id = i;
        this.delegate = serializable;
    }

    @Override
    public final Object get() {
        Object obj = this.delegate;
        switch (this.id) {
            case 0:
                String publishableKey = (String) obj;
                Intrinsics.checkNotNullParameter(publishableKey, "$publishableKey");
                return publishableKey;

            default:
                Function0 $tmp0 = (Function0) obj;
                int i = CardNumberEditText.$stable;
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                return (String) $tmp0.invoke();
        }
    }
}
