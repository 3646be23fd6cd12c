/*
 * Clickable link on the trailing see-more label of a shortened description. A click rebuilds the
 * TextView through FeatureRequestUtils.setTruncatedText with the same texts and the inverted flag,
 * then runs the optional callback.
 */
package ui.featurerequest;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

public final class ExpandSpan extends NoUnderlineClickableSpan {
    public final TextView view;
    public final String text;
    public final String linkText;
    public final String altLinkText;
    public final boolean truncated;
    public final Runnable callback;

    //callback will be run whenever the state of the span is changed
    public ExpandSpan(TextView view, String text, String showVisible, String seeMoreText, boolean truncated, Runnable callback) {
        this.view = view;
        this.text = text;
        // The parameter named showVisible receives the see-more label, and seeMoreText receives
        // the see-less label.
        this.linkText = showVisible;
        this.altLinkText = seeMoreText;
        this.truncated = truncated;
        this.callback = callback;
    }

    @SuppressLint("STARVATION")
    @Override
    public void onClick(View view) {
        // setTruncatedText builds this span with truncated true, so !truncated shows the whole
        // text followed by the see-less link.
        FeatureRequestUtils.setTruncatedText(this.view, this.text, this.linkText, this.altLinkText, !this.truncated, this.callback);
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
