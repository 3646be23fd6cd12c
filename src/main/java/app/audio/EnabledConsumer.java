package app.audio;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Sets the enabled state of the controller's mute button from the received Boolean.
 */
public final class EnabledConsumer implements l10.a_2 {
    public final MuteController controller;

    public EnabledConsumer(MuteController muteController) {
        controller = muteController;
    }

    @Override
    @SuppressLint("NULL_DEREFERENCE")
    public final void accept(Object obj) {
        // A null value throws on unboxing; a missing button is ignored.
        Boolean bool = (Boolean) obj;
        View view = controller.muteButton;
        if (view != null) {
            view.setEnabled(bool.booleanValue());
        }
    }
}
