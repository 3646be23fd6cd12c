package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public final void postValue(T obj) {
        boolean postTask;
        // Check and store share the lock, so two concurrent posts cannot both schedule a dispatch.
        synchronized (a) {
            postTask = this.f == LiveData.k;
            this.f = obj;
        }
        // Only the first value posted since the last dispatch schedules a new one.
        if (postTask) {
            n.b_2.l().m(j);
        }
    }

    @Override
    public void i(T obj) {
        super.i(obj);
    }
}
