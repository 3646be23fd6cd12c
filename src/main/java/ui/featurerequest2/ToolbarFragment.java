/*
 * Abstract base for screens with a themed toolbar above a content area. bindViews colors the
 * toolbar, wires the left button, lets the subclass fill actions through loadActions, and renders
 * each action as an icon, a text label or a vote button. It then inflates the subclass layout into
 * the content ViewStub, calls onContentViewCreated and sets the title. findViewWithTextRes later
 * finds a rendered text action by its label.
 */
package ui.featurerequest2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.custom.IbFrRippleView;

import app.core2.ColorTheme;
import com.instabug.library.Instabug;
import app.instabug.core.SdkHelper;
import instabug.ui.BaseFragment;
import app.ui.keyboard.KeyValueStore;
import androidx.core.content.ContextCompat;
import listeners.ActionClickListener;
import listeners.VoteClickListener;
import types.PriorityProvider;

import java.util.ArrayList;

public abstract class ToolbarFragment extends BaseFragment implements View.OnClickListener {

    public RelativeLayout toolbarLayout;
    public LinearLayout actionButtonsLayout;

    /**
     * Filled by loadActions during bindViews and cleared just before, so binding again does not
     * repeat entries.
     */
    public final ArrayList<ToolbarItem> actions = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.ib_fr_toolbar_fragment;
    }

    @Override
    public final void bindViews(View rootView, Bundle savedInstanceState) {
        if (getContext() != null) {
            toolbarLayout = (RelativeLayout) findView(R.id.ib_fr_toolbar_main);
            if (toolbarLayout != null) {
                // The light theme takes the color from SdkHelper.getLocaleId(); other themes use
                // the dark toolbar color resource through ContextCompat.d_2.a.
                int color = (Instabug.getTheme() == ColorTheme.InstabugColorThemeLight) ?
                        SdkHelper.getLocaleId() :
                        ContextCompat.d_2.a(getContext(), R.color.ib_fr_toolbar_dark_color);

                toolbarLayout.setBackgroundColor(color);
                actionButtonsLayout = toolbarLayout.findViewById(R.id.ib_toolbar_action_btns_layout);
            }

            // Left Button
            ImageButton button = (ImageButton) findView(R.id.instabug_btn_toolbar_left);

            if (button != null) {
                // In right-to-left layouts the left button icon is turned 180 degrees.
                if (KeyValueStore.isRtl(getContext())) {
                    button.setRotation(180);
                }

                // getLeftAction must return an item here; a null would throw on item.iconRes.
                final ToolbarItem item = getLeftAction();
                button.setImageResource(item.iconRes);
                button.setOnClickListener(new ActionClickListener(1, item));
            }

            // Action Buttons
            actions.clear();
            loadActions();

            for (ToolbarItem action : actions) {
                // ToolbarActionTypeMap.index maps the type's ordinal to case 1 for an icon, 2 for
                // text and 3 for a vote button; any other value renders nothing.
                switch (ToolbarActionTypeMap.index[PriorityProvider.ordinal(action.type)]) {
                    case 1:
                        if (actionButtonsLayout != null) {
                            // Inflated with a null root, so the layout's root params are not
                            // applied and addView gives the view default params.
                            ImageView actionIcon = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.ib_fr_toolbar_action_icon_view, null);
                            actionIcon.setImageResource(action.iconRes);
                            actionIcon.setOnClickListener(new ToolbarIconClickListener(action));

                            actionButtonsLayout.addView(actionIcon);
                        }
                        break;
                    case 2:
                        if (actionButtonsLayout != null) {
                            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ib_fr_toolbar_action_text_view, null);
                            textView.setText(action.textRes);
                            // The content description repeats the label so findViewWithTextRes can
                            // find this view.
                            textView.setContentDescription(getContext().getResources().getText(action.textRes));
                            textView.setOnClickListener(new ToolbarTextClickListener(action));

                            actionButtonsLayout.addView(textView);
                        }
                        break;
                    case 3:
                        if (actionButtonsLayout != null) {
                            LinearLayout voteBtnLL = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ib_fr_toolbar_action_vote_button, null);
                            TextView voteCountTV = voteBtnLL.findViewById(R.id.ib_toolbar_vote_count);
                            IbFrRippleView voteLayout = voteBtnLL.findViewById(R.id.ib_feature_request_toolbar_vote_action_layout);

                            if (voteCountTV != null) {
                                voteCountTV.setText(action.textRes);
                            }

                            if (voteLayout != null) {
                                // The click listener goes on the inner ripple view, not on the
                                // whole inflated row.
                                voteLayout.setOnClickListener(new VoteClickListener(3, action));
                            }
                            if (actionButtonsLayout != null) {
                                actionButtonsLayout.addView(voteBtnLL);
                            }
                        }
                        break;
                }
            }
        }

        // Runs even without a context, and the subclass content is inflated before
        // onContentViewCreated is called.
        final ViewStub viewStub = (ViewStub) findView(R.id.instabug_content);
        if (viewStub != null) {
            viewStub.setLayoutResource(getContentLayoutRes());
            viewStub.inflate();
        }
        onContentViewCreated(rootView, savedInstanceState);

        final String title = getTitle();
        // rootView comes from BaseFragment; a null title leaves the layout's own text in place.
        if (this.rootView != null) {
            TextView titleText = (TextView) findView(R.id.instabug_fragment_title);
            if (titleText != null && title != null) {
                titleText.setText(title);
            }
        }
    }

    public abstract void loadActions();

    public abstract int getContentLayoutRes();

    public abstract String getTitle();

    public abstract ToolbarItem getLeftAction();

    public abstract void onContentViewCreated(View rootView, Bundle savedInstanceState);

    /**
     * Returns the first action view whose content description contains the resource string,
     * ignoring case as Android's findViewsWithText does. Returns null when there is no action
     * layout or no match. In bindViews only text actions set a content description.
     */
    public final View findViewWithTextRes(int resId) {
        String text = "";
        if (getContext() != null) {
            text = getContext().getResources().getString(resId);
        }

        if (actionButtonsLayout != null) {
            ArrayList<View> views = new ArrayList<>();
            actionButtonsLayout.findViewsWithText(views, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (views.size() > 0) return views.get(0);
        }
        return null;
    }
}
