/*
 * One-shot global layout listener that repositions the announcement's header, content and footer
 * once all four of its views exist.
 */
package survey.announcements.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.instabug.survey.R;
import com.instabug.survey.announcements.ui.custom.DynamicRelativeLayout;

public final class AnnouncementLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AnnouncementLayout layout;

    public AnnouncementLayoutListener(AnnouncementLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // If any of the four views is still null, the listener stays registered and retries on the
        // next layout pass.
        if (this.layout.container != null
                && this.layout.footerView != null
                && this.layout.headerView != null
                && this.layout.contentView != null) {
            // When the container's b flag is set, the footer is pinned to the parent bottom
            // instead of sitting below another view, the header is pinned to the top, and the
            // content is placed above the submit button so it fills the space between them.
            if (((DynamicRelativeLayout) this.layout.container).b) {
                ViewGroup.LayoutParams params = this.layout.footerView.getLayoutParams();
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeParams.removeRule(RelativeLayout.BELOW);
                this.layout.footerView.setLayoutParams(relativeParams);

                params = this.layout.headerView.getLayoutParams();
                relativeParams = (RelativeLayout.LayoutParams) params;
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                this.layout.headerView.setLayoutParams(relativeParams);

                params = this.layout.contentView.getLayoutParams();
                relativeParams = (RelativeLayout.LayoutParams) params;
                relativeParams.addRule(RelativeLayout.ABOVE, R.id.instabug_btn_submit);
                this.layout.contentView.setLayoutParams(relativeParams);
            }

            // Removal happens only after the null check passes, so the rules are applied at most
            // once per registration.
            this.layout.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
