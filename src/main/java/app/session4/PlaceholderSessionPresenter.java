package app.session4;

public abstract class PlaceholderSessionPresenter extends BaseSessionPresenter {
    protected PlaceholderSessionPresenter() {
        // Passes a null state, which the base constructor dereferences when it schedules the first
        // load.
        super(null, null, false);
    }
}
