/*
 * Click handler whose behaviour depends on kind. Kind 0 hands the stored card view, its card and
 * the clicked view to ShortNewsCardView.c. Any other kind treats the stored view as a 3DS2
 * challenge button: it disables further clicks on the button and sends a BUTTON_CLICKED event
 * through the challenge activity.
 */
package app.ui.click;

import android.view.View;

import com.braze.models.cards.ShortNewsCard;
import com.braze.ui.widget.ShortNewsCardView;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.stripe3ds2.views.ThreeDS2Button;

import challenge.ChallengeLogger;

import challengeactions.ChallengeEvents;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final View view;
    public final Object target;

    public ViewClickListener(int kind, View view, Object target) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The view argument here is the clicked view, which may differ from the stored
                // card view.
                ShortNewsCardView.c((ShortNewsCardView) this.view, (ShortNewsCard) target, view);
                break;
            default:
                ThreeDS2Button button = (ThreeDS2Button) this.view;
                ChallengeActivity activity = (ChallengeActivity) this.target;
                ChallengeLogger challengeLogger = ChallengeActivity.n;
                // The button is made unclickable before the event is sent, so further taps on it
                // are not delivered as clicks.
                button.setClickable(false);
                activity.D0().f(ChallengeEvents.Event.BUTTON_CLICKED);
                break;
        }
    }
}
