/*
 * Drives a session screen. On construction it posts an initial load to the IO pool and subscribes
 * a RefreshTask to a shared source, holding that subscription in a DisposableBag. refresh() marks
 * the state as refreshing. When online it reloads with transaction type 1; when offline it picks a
 * view based on the data mode. The view is read once from the weak view reference, so it may be
 * null, and refresh() checks it before any view call.
 */
package app.session4;

import analytics.tasks.FeatureFlags2;
import analytics.tasks.RefreshTask;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.library.Instabug;
import app.state2.ConfigWrapper;
import com.instabug.library.networkv2.NetworkManager;
import presentation.BasePresenter;
import reactive.DisposableBag;
import singleton.SingletonInstance;

import java.lang.ref.WeakReference;

public abstract class BaseSessionPresenter extends BasePresenter {
    public final Environment2 view = (Environment2) ((WeakReference) this.viewReference).get();
    public final ConfigWrapper state;
    public DisposableBag disposables;

    public BaseSessionPresenter(Environment2 view, ConfigWrapper state, boolean shouldLoadWithData) {
        super(view);
        this.state = state;
        // The first load uses the state's own transaction type, passes shouldLoadWithData as the
        // silent-fetch flag and always resets the page.
        scheduleLoad(state, state.data.transactionType, FeatureFlags2.shouldRefetch(), shouldLoadWithData, true);
        // A new bag is made only when none exists or the current one is disposed, so the next line
        // always adds to a live container.
        if (disposables == null || disposables.disposed) disposables = new DisposableBag();
        disposables.add(SingletonInstance.getInstance2().subscribe(new RefreshTask(5, this)));
    }

    public final void scheduleLoad(ConfigWrapper state, int transactionType, boolean shouldRefetch, boolean silentlyFetching, boolean resetPage) {
        PoolProvider.postIOTask(new ElteTiaScreen(this, transactionType, shouldRefetch, silentlyFetching, resetPage, state));
    }

    public final int getMode() {
        return state.data.getMode();
    }

    public final void refresh() {
        ConfigWrapper state = this.state;
        state.refreshing = true;
        Environment2 view = this.view;
        if (view != null && Instabug.getApplicationContext() != null) {
            if (NetworkManager.isOnline()) {
                view.hideErrorView();
                view.showLoading();
                // Unlike the first load, this uses transaction type 1 and takes the silent-fetch
                // flag from the view.
                scheduleLoad(this.state, 1, FeatureFlags2.shouldRefetch(), view.isSilentlyFetching(), true);
            } else {
                int mode = state.data.getMode();
                // In mode 0 the whole view is swapped for the empty or no-connection view; any
                // other mode hides the loading indicator and shows only a message.
                if (mode == 0) {
                    if (NetworkManager.isOnline()) view.showEmptyView();
                    else view.showNoConnectionView();
                } else {
                    view.hideLoading();
                    view.showNoConnectionMessage();
                }
            }
        }
    }
}
