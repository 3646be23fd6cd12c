/*
 * Shows one feature request: its title, description, owner, status, date and votes, plus a
 * timeline of comments and status changes. onCreate reads the feature from the fragment arguments
 * and builds the presenter. initViews then looks up the views, installs an adapter over an empty
 * list, binds the feature and posts a timeline fetch to an IO thread. showComments later swaps in
 * a new adapter over the fetched entries. Status 4 hides the add-comment area and disables voting,
 * whether it comes from the feature itself or from a status-change entry in the timeline.
 */
package featurerequest.details;

import toolbar.ToolbarFragment;
import toolbar.ToolbarItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.instabug.featuresrequest.R;

import java.util.ArrayList;

import analytics.tasks.MultiTask;
import com.instabug.library.util.threading.PoolProvider;
import featureslist.FeaturesListFragment;
import featureslist.FeaturesListView;
import app.timeline.FeatureInfo;
import app.timeline.FeatureTimeline;
import app.timeline.TimelineEntry;
import models.StatusChangeEntry;
import app.ui.keyboard.ThemeUtils;
import callbacks.IndexedCallback;
import featurerequest.comment.AddCommentFragment;
import clicks.ToolbarClickListener;
import clicks.NavigationClickListener;
import ui.featurerequest.FeatureRequestUtils;

/**
 * Fields are filled in onCreate and initViews rather than a constructor, so the view fields can be
 * null before then and most uses check for that.
 */
@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class FeatureDetailsFragment extends ToolbarFragment implements FeatureDetailsView {


    public FeatureInfo feature;
    public TextView dateView;
    public TextView ownerView;
    public TextView descView;
    /**
     * When false, bindFeature asks for the description to be shown truncated, because it passes
     * the negation as the truncate flag.
     */
    public boolean descExpanded = false;
    public TextView commentCountView;
    public ImageView voteIconView;
    public LinearLayout voteActionLayout;
    public TextView voteCountView;
    /**
     * onDestroy touches this only when it is set and adapterReady is true.
     */
    public FeaturesListView commentsManager;
    public CommentsAdapter commentsAdapter;
    /**
     * Holds TimelineEntry objects; showComments replaces this list with a new one and builds a
     * matching adapter.
     */
    public ArrayList comments = new ArrayList<>();
    public LinearLayout addCommentLayout;
    public ListView commentsList;
    public boolean adapterReady = false;
    public TextView statusView;
    public TextView titleView;
    public LinearLayout noCommentsLayout;

    @Override
    public final int getLayoutRes() {
        return R.layout.ib_fr_features_details_fragment;
    }

    @Override
    public final String getTitle() {
        return getLocalizedString(R.string.feature_requests_details);
    }

    @Override
    public final ToolbarItem getNavigationItem() {
        return new ToolbarItem(R.drawable.ibg_core_ic_back, R.string.feature_request_go_back,
                new NavigationClickListener(this), 1);
    }

    @Override
    public final void addToolbarItems() {
        // Vote toolbar item; its clicks go to a ToolbarClickListener built with 4 and this
        // fragment.
        this.toolbarItems.add(new ToolbarItem(-1, R.string.ib_feature_rq_str_votes, new ToolbarClickListener(4, this), 3));
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        RelativeLayout toolbarActions = this.toolbar;
        FeatureDetailsPresenter p = (FeatureDetailsPresenter) this.presenter;
        // The vote views live in the toolbar, so they stay null when no toolbar exists.
        if (toolbarActions != null) {
            voteActionLayout = (LinearLayout) toolbarActions.findViewById(R.id.ib_feature_request_toolbar_vote_action_layout);
            voteCountView = (TextView) toolbarActions.findViewById(R.id.ib_toolbar_vote_count);
            voteIconView = (ImageView) toolbarActions.findViewById(R.id.ib_toolbar_vote_icon);
        }

        descView = view.findViewById(R.id.ib_fr_tv_feature_details_desc);
        titleView = view.findViewById(R.id.ib_fr_details_title);
        statusView = view.findViewById(R.id.instabug_txt_feature_request_status);
        dateView = view.findViewById(R.id.ib_txt_feature_request_date);
        ownerView = view.findViewById(R.id.ib_txt_feature_request_owner);
        TextView addCommentView = view.findViewById(R.id.tv_add_comment);
        commentCountView = view.findViewById(R.id.ib_features_request_comment_count);
        noCommentsLayout = view.findViewById(R.id.ib_fr_details_no_comments_layout);

        ImageView noComments = view.findViewById(R.id.ib_fr_details_no_comments_icon);
        commentsList = view.findViewById(R.id.instabug_feature_details_comments_list);
        addCommentLayout = view.findViewById(R.id.addCommentLayoutContainer);


        // Writes back the same reference read above, so the toolbar field is left unchanged.
        toolbar = toolbarActions;

        // The empty-state icon takes its tint from the theme attribute, which needs a context; a
        // detached fragment keeps the default tint.
        if (noComments != null && getContext() != null) {
            noComments.setColorFilter(ThemeUtils.getThemeColor(getContext(), R.attr.ib_fr_no_comments_icon_color));
        }
        if (addCommentView != null) {
            // The fragment's own onClick handles the add-comment tap.
            addCommentView.setOnClickListener(this);
        }
        // The list gets an adapter over the still-empty list, so it has one before the timeline
        // arrives.
        commentsAdapter = new CommentsAdapter(comments, this);
        if (commentsList != null) {
            commentsList.setAdapter(commentsAdapter);
        }

        // Without both a presenter and a feature nothing is bound or fetched; the feature is null
        // when onCreate found no arguments.
        if (p != null) {
            if (feature != null) {
                bindFeature(feature);
                // the timeline is fetched off the main thread
                PoolProvider.postIOTask(new FeatureTimelineTask(p, feature.id));
                presenter = p;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Only the add-comment view is handled, and only while an activity is attached and a
        // feature is loaded.
        if (id == R.id.tv_add_comment && getActivity() != null && feature != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            int containerId = R.id.instabug_fragment_container;
            long featureId = this.feature.id;
            Fragment addCommentFragment = new AddCommentFragment();
            Bundle args = new Bundle();
            // The comment screen receives just the feature id, under the featureId key.
            args.putLong("featureId", featureId);
            addCommentFragment.setArguments(args);
            fragmentTransaction.doAddOp(containerId, addCommentFragment, null, 1);
            // The back-stack entry named add_comment lets back pop the comment screen and show
            // this one again.
            fragmentTransaction.addToBackStack("add_comment");
            fragmentTransaction.i();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The feature arrives serialized under key_feature.
            feature = (FeatureInfo) getArguments().getSerializable("key_feature");
        }
        // Built here so that initViews, which runs later, finds a presenter.
        presenter = new FeatureDetailsPresenter(this);
    }


    @Override
    public final void refreshCommentsList() {
        FeatureRequestUtils.fitListHeight(this.commentsList);
    }

    @Override
    public final void updateAddCommentLayout() {
        if (comments.size() > 0) {
            // The scan stops one short of the last entry, and the first status change found
            // decides the state before the loop breaks. For example, with [comment, status 4,
            // comment] the add-comment area is hidden and voting disabled. An empty list, or one
            // without a status change, leaves both as they are.
            for (int i = 0; i < comments.size() - 1; i++) {
                TimelineEntry comment = (TimelineEntry) comments.get(i);
                if (comment instanceof StatusChangeEntry && addCommentLayout != null && voteActionLayout != null) {
                    boolean featureClosed = ((StatusChangeEntry) comment).status == 4;
                    if (featureClosed) {
                        addCommentLayout.setVisibility(View.GONE);
                        voteActionLayout.setEnabled(false);
                    } else {
                        addCommentLayout.setVisibility(View.VISIBLE);
                        voteActionLayout.setEnabled(true);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Refreshes the features-list adapter as this screen goes away; the cast requires
        // commentsManager to be a FeaturesListFragment.
        if (commentsManager != null && adapterReady) {
            BaseAdapter adapter = ((FeaturesListFragment) commentsManager).adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Stores the feature and fills the header views, skipping any view that was not found.
     */
    public final void bindFeature(FeatureInfo feature) {
        this.feature = feature;
        if (titleView != null) {
            titleView.setText(feature.title);
        }

        if (descView != null) {
            // A description that is null, empty or the literal text null, in any case, hides the
            // view.
            if (feature.description == null || feature.description.equalsIgnoreCase("null") || TextUtils.isEmpty(feature.description)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                // Truncation uses localized more and less labels, and an IndexedCallback built
                // with 2 and this fragment is passed along.
                FeatureRequestUtils.setTruncatedText(descView, feature.description, getLocalizedString(R.string.feature_request_str_more),
                        getLocalizedString(R.string.feature_request_str_less),
                        !descExpanded, new IndexedCallback(2, this));
            }
        }

        if (addCommentLayout != null && voteActionLayout != null) {
            // Status 4 hides the add-comment area and disables the vote action; any other status
            // shows and enables both again.
            boolean featureClosed = feature.status == 4;
            if (featureClosed) {
                addCommentLayout.setVisibility(View.GONE);
                voteActionLayout.setEnabled(false);
            } else {
                addCommentLayout.setVisibility(View.VISIBLE);
                voteActionLayout.setEnabled(true);
            }
        }

        Context context = getContext();
        // The steps below need a context, so a detached fragment only gets the title, the
        // description and the closed-state handling.
        if (context == null) {
            return;
        }

        if (ownerView != null) {
            // The same null, empty or literal null check falls back to the anonymous-owner label.
            if (feature.ownerName == null || feature.ownerName.equalsIgnoreCase("null") || TextUtils.isEmpty(feature.ownerName)) {
                ownerView.setText(getLocalizedString(R.string.feature_request_owner_anonymous));
            } else {
                ownerView.setText(getFormattedString(R.string.feature_request_owner, feature.ownerName));
            }
        }

        if (commentCountView != null) {
            commentCountView.setText(getFormattedString(R.string.feature_request_comments_count, feature.commentsCount));
        }

        // The status view receives both the raw status and its color.
        FeatureRequestUtils.setStatusText(feature.status, feature.statusColor, statusView, getContext());

        if (dateView != null) {
            dateView.setText(FeatureRequestUtils.formatTimeAgo(feature.date, context));
        }
        if (voteActionLayout != null) {
            // View.post queues the MultiTask on the main thread through the vote layout, rather
            // than running it now.
            voteActionLayout.post(new MultiTask(this, 3, feature));
        }
    }


    @Override
    public final void setFeature(FeatureInfo featureInfo) {
        if (voteActionLayout != null) {
            // Unlike bindFeature, this stores nothing and updates no other view; it only queues
            // the vote MultiTask for the given feature.
            voteActionLayout.post(new MultiTask(this, 3, featureInfo));
        }
    }

    @Override
    public final void showComments(FeatureTimeline featureTimeline) {
        if (commentsList != null) {
            // A fresh list and adapter replace the old ones, so entries from an earlier timeline
            // never mix with the new ones.
            comments = new ArrayList<>();
            commentsAdapter = new CommentsAdapter(comments, this);
            commentsList.setAdapter(commentsAdapter);
            // The entries are added after the adapter is attached, so the adapter must be notified
            // of the change.
            comments.addAll(featureTimeline.entries);
            commentsAdapter.notifyDataSetChanged();

            if (noCommentsLayout != null) {
                // The empty-state layout from showLoading is hidden even when the timeline has no
                // entries.
                noCommentsLayout.setVisibility(View.GONE);
            }
            commentsList.invalidate();
            // Refits the list height to the rows it now holds.
            FeatureRequestUtils.fitListHeight(commentsList);
        }
    }

    @Override
    public final void showLoading() {
        // Showing the no-comments layout serves as the loading state, and showComments hides it
        // again.
        if (noCommentsLayout != null) {
            noCommentsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void navigateBack() {
        if (getActivity() != null) {
            // Does nothing once the fragment is detached from its activity.
            getActivity().onBackPressed();
        }
    }


    /**
     * A public constant, fixed at 0 by the static initializer below.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

}
