/*
 * Forwards each window-inset dispatch to a three-argument callback, along with a padding value
 * captured at construction, and then returns the insets unchanged.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.functions.Function3;

public final class InitialPaddingListener implements View.OnApplyWindowInsetsListener {

    /**
     * Function to call when applying the insets
     */
    public final Function3 onApplyInsets;
    public final InitialPadding initialPadding;

    public InitialPaddingListener(final Function3 insetsHandler, final InitialPadding initialPadding) {
        this.onApplyInsets = insetsHandler;
        this.initialPadding = initialPadding;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        onApplyInsets.invoke(v, insets, initialPadding);
        // Returning the same insets passes them on unconsumed, and the callback's own return value
        // is discarded.
        return insets;
    }
}
