package stripe.paymentsheet.di;

import com.stripe.android.view.CardNumberEditText;

import java.io.Serializable;

import app.provider2.Provider2;

import ktfunctions.Function0;
import ktinternal.ParameterChecks;

public final class SwitchingProvider implements Provider2 {
    public final int id;
    public final Object delegate;

    /**
     * The delegate's type must match the id: a String for 0, a Function0 for any other id.
     * Otherwise get throws ClassCastException.
     */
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
                ParameterChecks.checkNotNull("$publishableKey", publishableKey);
                return publishableKey;

            default:
                Function0 $tmp0 = (Function0) obj;
                int i = CardNumberEditText.I;
                ParameterChecks.checkNotNull("$tmp0", $tmp0);
                // Every id other than 0 invokes the function on each get, so nothing is cached.
                return (String) $tmp0.invoke();
        }
    }
}
