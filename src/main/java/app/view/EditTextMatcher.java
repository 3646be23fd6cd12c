/*
 * Matches editable text inputs: any EditText, plus both the AndroidX and the platform SearchView
 * widgets.
 */
package app.view;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

public final class EditTextMatcher implements ViewPredicate {
    public static final EditTextMatcher INSTANCE = new EditTextMatcher();

    @Override
    public final boolean matches(View view) {
        return view instanceof EditText
                || view instanceof SearchView
                || view instanceof android.widget.SearchView;
    }
}
