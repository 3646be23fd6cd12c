/*
 * Matches any TextView, which through instanceof also covers subclasses such as EditText and
 * Button.
 */
package app.view;

import android.view.View;
import android.widget.TextView;

public final class TextViewMatcher implements ViewPredicate {
    public static final TextViewMatcher INSTANCE = new TextViewMatcher();

    @Override
    public final boolean matches(View view) {
        return view instanceof TextView;
    }
}
