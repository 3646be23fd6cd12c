/*
 * Caches the child views of one comment row, found once from the row view so an adapter can fill a
 * recycled row without searching its layout again.
 */
package featurerequest.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instabug.featuresrequest.R;

public final class CommentViewHolder {
    public final ImageView avatarView;
    public final TextView usernameView;
    public final TextView commentDateView;
    public final TextView commentView;
    /**
     * Container for an admin comment, kept apart from the plain comment text view.
     */
    public final RelativeLayout adminCommentLayout;
    /**
     * These two views show a status change and its date, so one holder serves both comment rows
     * and status-change rows.
     */
    public final TextView newStatusView;
    public final TextView newStatusDateView;

    /**
     * Each findViewById returns null if the row lacks that id, and each cast assumes the layout
     * declares that id with the matching widget type.
     */
    public CommentViewHolder(View view) {
        this.avatarView = (ImageView) view.findViewById(R.id.instabug_feature_requests_comment_avatar);
        this.usernameView = (TextView) view.findViewById(R.id.instabug_feature_requests_comment_username);
        this.commentDateView = (TextView) view.findViewById(R.id.instabug_feature_requests_comment_date);
        this.commentView = (TextView) view.findViewById(R.id.instabug_feature_feature_details_comment);
        this.adminCommentLayout = (RelativeLayout) view.findViewById(R.id.instabug_feature_request_admin_comment_layout);
        this.newStatusView = (TextView) view.findViewById(R.id.instabug_feature_request_new_status);
        this.newStatusDateView = (TextView) view.findViewById(R.id.instabug_feature_request_new_status_date);
    }
}
