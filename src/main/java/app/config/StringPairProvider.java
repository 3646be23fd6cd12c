/*
 * Builds a new StringPairs.Pair on each get call from the values of two providers, asking the
 * first provider before the second; the constructor stores two ValueFactory objects as these
 * providers.
 */
package app.config;

import factories.ValueFactory;
import functions.Producer;
import inject.Provider2;

public final class StringPairProvider implements Provider2 {
    public final Provider2<Producer<String>> firstProvider;
    public final Provider2<Producer<String>> secondProvider;

    public StringPairProvider(ValueFactory first, ValueFactory second) {
        this.firstProvider = first;
        this.secondProvider = second;
    }

    @Override
    public final Object get() {
        return new StringPairs.Pair(firstProvider.get(), secondProvider.get());
    }
}
