/*
 * Combines other LiveData objects into one: each Source pairs a source LiveData with a downstream
 * observer and forwards a value only when the source's g differs from the last one it recorded.
 * The sources map is shared state: f passes every Source to its source's e, and g passes every
 * Source to its source's h.
 */
package androidx.lifecycle;

import java.util.Iterator;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    public static final class Source<V> implements k0_2<V> {
        public final LiveData<V> liveData;
        public final k0_2<? super V> observer;
        /**
         * Starting at -1 means the first delivery is forwarded whenever the source's g is not -1,
         * for example 0.
         */
        public int version = -1;

        public Source(MutableLiveData liveData, c1_2$a observer2) {
            this.liveData = liveData;
            this.observer = observer2;
        }

        // Forwards a value only when the source has a version not yet seen.
        @Override
        public final void a(V obj) {
            int i = this.version;
            int i2 = this.liveData.g;
            if (i != i2) {
                this.version = i2;
                this.observer.a(obj);
            }
        }
    }

    public final o.b_2<LiveData<?>, Source<?>> sources = new o.b_2<>();

    @Override
    public void f() {
        Iterator it = this.sources.iterator();
        while (true) {
            o.b_2.e_2 entries = (o.b_2.e_2) it;
            if (entries.hasNext()) {
                Source source = (Source) ((Map.Entry) entries.next()).getValue();
                source.liveData.e(source);
            } else {
                return;
            }
        }
    }

    @Override
    public void g() {
        Iterator it = this.sources.iterator();
        while (true) {
            o.b_2.e_2 entries = (o.b_2.e_2) it;
            if (entries.hasNext()) {
                Source source = (Source) ((Map.Entry) entries.next()).getValue();
                source.liveData.h(source);
            } else {
                return;
            }
        }
    }
}
