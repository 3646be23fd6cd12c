package app.fragment;

import com.instabug.library.util.threading.PoolProvider;

/**
 * Posts the report task to the PoolProvider IO pool rather than running it here.
 */
public final class ReportCallback implements ActionCallback {
    public void onComplete() {
        PoolProvider.postIOTask(new ReportTask());
    }
}
