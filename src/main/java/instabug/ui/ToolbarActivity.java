package instabug.ui;

import android.annotation.SuppressLint;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;

import com.instabug.library.R;

import app.theme.AppTheme;

/**
 * Base activity that shows its content below a toolbar.
 */
@SuppressLint("UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD")
public abstract class ToolbarActivity<P extends ReportingPresenter> extends BaseActivity<P> {

    /**
     * Stays null when the layout has no toolbar view, so subclasses must check before use.
     */
    public Toolbar toolbar;

    @Override
    public final int getLayoutId() {
        // Final so every subclass shares the toolbar layout that holds the content stub used by
        // setupToolbar.
        return R.layout.instabug_toolbar_activity;
    }

    @Override
    public final void setupToolbar() {
        //setup toolbar
        toolbar = (Toolbar) findViewById(R.id.instabug_toolbar);

        // A layout without the toolbar id skips all toolbar styling but still inflates content
        // below.
        if (toolbar != null) {
            toolbar.setBackgroundColor(AppTheme.getInstance().getPrimaryColor());
            x0().x(toolbar);

            // y0() may return null, in which case the p(true) call is skipped.
            if (y0() != null) {
                y0().p(true);
            }

            toolbar.setNavigationIcon(R.drawable.ibg_core_ic_close);

        }
        // setup content
        final ViewStub stub = (ViewStub) findViewById(R.id.instabug_content);
        // The content layout must be set before inflate; a ViewStub can be inflated only once, so
        // this method must not run twice.
        stub.setLayoutResource(getContentLayoutId());
        stub.inflate();

        // Runs only after inflation, so subclasses can look up content views here.
        onContentInflated();
    }


    /**
     * Layout resource id of the content of this activity.
     */
    public abstract int getContentLayoutId();

    /**
     * Callback invoked after the content has been inflated inside the toolbar layout using the
     * {@link #getContentLayoutId()}
     * To bind views of content layout.
     */
    public abstract void onContentInflated();

}
