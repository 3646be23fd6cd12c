/*
 * Declares what the details screen offers its presenter: setting the feature, showing comments or
 * loading, going back, and refreshing the comment area and list.
 */
package featurerequest.details;

import app.timeline.FeatureInfo;
import app.timeline.FeatureTimeline;
import instabug.ui.ScreenHost;

public interface FeatureDetailsView extends ScreenHost {
    void setFeature(FeatureInfo featureInfo);
    void showComments(FeatureTimeline featureTimeline);
    void showLoading();
    void navigateBack();
    void updateAddCommentLayout();
    void refreshCommentsList();
}
