/*
 * Generic fragment base bound to a ReportingPresenter type. onCreateView inflates the layout named
 * by getLayoutId and passes it to bindViews before returning it, and rootView stays set until
 * onDestroyView. As a ScreenHost, its host object is the fragment itself, and finishing it closes
 * the hosting activity. It also offers view lookup and string helpers that resolve text with the
 * locale from SdkHelper.
 */
package instabug.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import app.instabug.core.SdkHelper;
import app.ui.keyboard.LocaleText;

/**
 * Base fragment with view lookup and localized string helpers.
 */

public abstract class BaseFragment<P extends ReportingPresenter> extends Fragment implements ScreenHost {

    /**
     * Nothing in this class assigns the presenter, so it stays null until a subclass or caller
     * sets it.
     */
    public P presenter;
    public View rootView;

    @Override
    public final Object getHostObject() {
        return this;
    }

    @Override
    public final void finishHost() {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null)
            getActivity().finish();
    }

    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    @Nullable
    public final <T extends View> T findView(@IdRes int id) {
        // Returns null before onCreateView and after onDestroyView, so callers must check the
        // result.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public String getLocalizedString(@StringRes int resId) {
        // Works like getFormattedString but passes a null argument array.
        final Locale appLocale = SdkHelper.getLocale(getContext());
        return LocaleText.getString(resId, getContext(), appLocale, (Object[]) null);
    }

    public String getFormattedString(@StringRes int resId, Object... args) {
        final Locale appLocale = SdkHelper.getLocale(getContext());
        return LocaleText.getString(resId, getContext(), appLocale, args);
    }

    /**
     * Finishes the hosting activity.
     */
    public void goBack() {
        // Closes the hosting activity through finishHost, so it is a no-op while detached.
        finishHost();
    }

    /**
     * Layout resource id of this fragment's views.
     */
    public abstract int getLayoutId();

    /**
     * Callback invoked after the fragment's layout views has been inflated and ready to be bound.
     * To bind views of fragment's layout.
     */
    public abstract void bindViews(View rootView, @Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@Nullable final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // A null inflater throws NullPointerException here. rootView is assigned before bindViews
        // runs, so findView already works inside bindViews.
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The reference is cleared before super runs, so findView returns null once the view is
        // torn down.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
