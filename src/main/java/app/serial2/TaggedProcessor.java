/*
 * One class serves several callback interfaces, and the tag picks the branch of d(Bundle).
 * filterSessions keeps READY_FOR_SYNC sessions and rebuilds the OFFLINE ones from provider
 * answers: it asks every data provider on the IO pool in parallel, waits for all of them and
 * combines their Boolean results per session name. readFrom builds a record from a JSON object
 * with name, size, uuid and baseAddress. d rebuilds an ad group or a percentage rating from a
 * Bundle, apply reports whether a cursor has rows, and collectComponents returns a registrar's
 * components.
 */
package app.serial2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.common.a_2.a_3;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.Rating;

import kotlin.collections.MapsKt;

import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import app.crash2.CommonUtils;

import sessionsync.DataReadyCheckTask;
import sessionsync.EntrySetMapper;

import app.webview.CompatUtils;

import screenshot.CaptureRunner;

import instabug.prefs.PrefsCacheHolder;

import app.session2.SessionSyncState;

import com.instabug.library.util.threading.PoolProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import y20.i_2$a;

public final class TaggedProcessor implements androidx.media3.common.d_2.a_2, mb.q_2.a_2, vf.f_2, eg.a_2.a_3,
        ir.a_2 {
    /**
     * Read only by d(Bundle): 0 selects the ad group branch and every other value selects the
     * rating branch.
     */
    public final int tag;
    public TaggedProcessor(int tag) {
        this.tag = tag;
    }

    @Override
    public final List filterSessions(List sessions) {
        // The whole body sits in one try so that the checked exceptions of Future.get,
        // InterruptedException and ExecutionException, can leave through rethrowUnchecked despite
        // the interface signature.
        try {
            kotlin.jvm.internal.Intrinsics.g("sessions", sessions);
            ArrayList sessionsList = new ArrayList<>();
            // Only pairs whose state field c is OFFLINE go on here, and their names from
            // extractNames are what the providers are asked about. READY_FOR_SYNC pairs are
            // gathered separately at the end, and pairs in other states reach neither list.
            for (Object element : sessions) {
                kotlin.jvm.internal.Intrinsics.g("<this>", (kotlin.Pair) element);
                SessionSyncState state = (SessionSyncState) ((kotlin.Pair) element).c;
                boolean isSessionSyncState = state == SessionSyncState.OFFLINE;
                if (isSessionSyncState) sessionsList.add(element);
            }
            ArrayList offlineSessions = CaptureRunner.extractNames(sessionsList);
            List sessionDataResolvers;
            // The plugin lookup holds the lock on c_2.a. If the c_2.c check fails, the provider
            // list is empty. If anything throws, the error is reported as non-fatal and the list
            // is also empty, so the filter carries on.
            synchronized (com.instabug.library.core.plugin.c_2.a) {
                try {
                    if (!com.instabug.library.core.plugin.c_2.c("getFeaturesSessionLazyDataProvider()")) {
                        sessionDataResolvers = new ArrayList();
                    } else {
                        kotlin.SynchronizedLazyImpl lazyCache = PrefsCacheHolder.lazyCache;
                        ArrayList plugins = com.instabug.library.core.plugin.c_2.b;
                        kotlin.jvm.internal.Intrinsics.g("plugins", plugins);
                        ArrayList providers = new ArrayList();
                        // Only plugins that are hr.c_2 instances count as providers.
                        for (Object plugin : plugins) {
                            if (plugin instanceof hr.c_2) {
                                providers.add(plugin);
                            }
                        }
                        sessionDataResolvers = providers;
                    }
                } catch (Throwable e) {
                    CompatUtils.reportNonFatal("couldn't getFeaturesSessionLazyDataProvider" + e.getMessage(), "IBG-Core", e);
                    sessionDataResolvers = new ArrayList();
                }
            }
            ArrayList futures = new ArrayList(c20.p_2.f0(sessionDataResolvers, 10));
            for (Object ex : (Iterable) sessionDataResolvers) {
                // Every task is handed to PoolProvider.submitIOTask before any Future is awaited.
                futures.add(PoolProvider.submitIOTask(new DataReadyCheckTask((hr.c_2) ex, offlineSessions)));
            }
            // Futures are awaited in submission order, and get blocks until each task finishes.
            // One failed task's ExecutionException aborts the whole filter.
            ArrayList objects = new ArrayList(c20.p_2.f0(futures, 10));
            for (Object ex : (ArrayList) futures) {
                Future future = (Future) ex;
                objects.add((Map) future.get());
            }
            c20.t_2 objectsSequence = kotlin.collections.CollectionsKt.s0(objects);
            EntrySetMapper transform = EntrySetMapper.INSTANCE;
            kotlin.jvm.internal.Intrinsics.g("transform", transform);
            // EntrySetMapper turns each provider's map into its entries, and the flattening joins
            // them into one stream in provider order.
            kotlin.sequences.FlatteningSequence sequence = new kotlin.sequences.FlatteningSequence<>(objectsSequence, transform, y20.v_2.b);
            // Entries are grouped into lists by session name, in the order each name is first
            // seen.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            i_2$a iterator = new i_2$a(sequence);
            while (iterator.b()) {
                Object element = iterator.next();
                String key = (String) ((Map.Entry) element).getKey();
                Object obj = linkedHashMap.get(key);
                List arrayList;
                if (obj == null) {
                    ArrayList arrayList2 = new ArrayList();
                    linkedHashMap.put(key, arrayList2);
                    arrayList = arrayList2;
                } else {
                    arrayList = (List) obj;
                }
                arrayList.add(element);
            }
            Map mapCapacity = new LinkedHashMap(CommonUtils.growCapacity(linkedHashMap.size()));
            Iterator iterator3 = linkedHashMap.entrySet().iterator();
            while (iterator3.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator3.next();
                Object key = entry.getKey();
                boolean all = true;
                // A name ends up true only if every provider entry for it is true. For example, if
                // provider A gives s1 true and s2 false and provider B gives s1 true, then s1 maps
                // to true and s2 to false.
                for (Map.Entry<String, Boolean> entry3 : (Iterable<Map.Entry<String, Boolean>>) entry.getValue()) {
                    boolean value = entry3.getValue();
                    all = all && value;
                }
                mapCapacity.put(key, all);
            }

            LinkedHashMap linkedHashMap2 = MapsKt.b0(mapCapacity);
            Iterable difference = kotlin.collections.CollectionsKt.N0(offlineSessions, (Set) linkedHashMap2.keySet());
            int difference2 = CommonUtils.growCapacity(c20.p_2.f0(difference, 10));
            // Raises the computed capacity to at least 16.
            int difference3 = (difference2 < 16) ? 16 : difference2;
            Map linkedHashMap3 = new LinkedHashMap(difference3);
            for (Object o : difference) {
                String valueString = (String) o;
                // Every name in difference is stored as TRUE. putAll then adds these to the
                // combined map, overwriting any entry with the same key.
                linkedHashMap3.put(valueString, Boolean.TRUE);
            }
            linkedHashMap2.putAll(linkedHashMap3);
            LinkedHashMap linkedHashMap4 = new LinkedHashMap();
            // Only true entries survive this step, so in the example above s2 is dropped here.
            for (Map.Entry entry5 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                boolean value = ((Boolean) entry5.getValue()).booleanValue();
                if (value)
                    linkedHashMap4.put(entry5.getKey(), entry5.getValue());
            }
            ArrayList arrayListFinal = new ArrayList(linkedHashMap4.size());
            Iterator iterator4 = linkedHashMap4.entrySet().iterator();
            while (iterator4.hasNext()) {
                Map.Entry entry6 = (Map.Entry) iterator4.next();
                // The kept names are turned back into pairs with state OFFLINE, in the combined
                // map's order.
                arrayListFinal.add(new kotlin.Pair(entry6.getKey(), SessionSyncState.OFFLINE));
            }
            ArrayList arrayList4 = new ArrayList();
            for (Object o : sessions) {
                kotlin.Pair sessionsState = (kotlin.Pair) o;
                kotlin.jvm.internal.Intrinsics.g("<this>", sessionsState);
                boolean isReadyForSync = ((SessionSyncState) sessionsState.c) == SessionSyncState.READY_FOR_SYNC;
                if (isReadyForSync) {
                    arrayList4.add(o);
                }
            }
            // The READY_FOR_SYNC pairs from the input and the rebuilt OFFLINE pairs are passed to
            // O0 in that order.
            return kotlin.collections.CollectionsKt.O0(arrayList4, arrayListFinal);
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws, so this throw is never reached. It only lets the
            // compiler see that the catch block ends.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final Object apply(Object o) {
        // Returns a boxed Boolean that is true when the cursor holds at least one row. The cursor
        // is neither moved nor closed here.
        Cursor cursor = (Cursor) o;
        cb.b_2 staticValue = mb.q_2.g;
        return cursor.getCount() > 0;
    }


    @Override
    public final List collectComponents(ComponentRegistrar componentRegistrar) {
        // Returns whatever getComponents gives, without filtering.
        return componentRegistrar.getComponents();
    }

    @Override
    public final Object readFrom(JsonReader reader) throws IOException {
        qg.d_2 factory = eg.a_2.a;
        dg.o_2.a_2 builder = new dg.o_2.a_2();
        // Each recognized key sets one builder field, and unknown keys are skipped. A key that
        // never appears leaves its builder field as it was before builder.a() builds the result.
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                case "name":
                    String name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.c = name;
                    break;
                case "size":
                    long size = reader.nextLong();
                    builder.b = size;
                    break;
                case "uuid":
                    String uuidBase64 = reader.nextString();
                    // Malformed Base64 makes Base64.decode throw IllegalArgumentException. The
                    // decoded bytes become a string in charset CrashlyticsReport.a.
                    byte[] uuidBytes = Base64.decode(uuidBase64, Base64.NO_WRAP);
                    String uuidStr = new String(uuidBytes, CrashlyticsReport.a);
                    builder.d = uuidStr;
                    break;
                case "baseAddress":
                    long baseAddress = reader.nextLong();
                    builder.a = baseAddress;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.a();
    }

    @Override
    public final androidx.media3.common.d_2 d(Bundle bundle) {
        Uri[] uriArray;
        switch (tag) {
            case 0:
                // Absent scalar keys read as 0 or false from getLong, getInt and getBoolean.
                // Absent arrays and an absent URI list arrive as null and are replaced below with
                // empty arrays, so the constructor always gets non-null arrays.
                long timeUs = bundle.getLong(a_3.j);
                int groupIndex = bundle.getInt(a_3.k);
                int type = bundle.getInt(a_3.q);
                ArrayList<Uri> parcelableArrayList = bundle.getParcelableArrayList(a_3.l);
                int[] groupSizes = bundle.getIntArray(a_3.m);
                long[] durationsUs = bundle.getLongArray(a_3.n);
                long contentResumeOffsetUs = bundle.getLong(a_3.o);
                boolean isPlaceHolder = bundle.getBoolean(a_3.p);
                int[] array = groupSizes == null ? new int[0] : groupSizes;

                if (parcelableArrayList == null) {
                    uriArray = new Uri[0];
                } else {
                    // toArray with a zero-length array returns a new Uri array sized to the list.
                    uriArray = parcelableArrayList.toArray(new Uri[0]);
                }
                long[] longArray = durationsUs == null ? new long[0] : durationsUs;

                return new a_3(
                        timeUs,
                        groupIndex,
                        type,
                        array,
                        uriArray,
                        longArray,
                        contentResumeOffsetUs,
                        isPlaceHolder);
            default:
                // The rating type must read as 1. If the key is absent, getInt returns -1, and the
                // comparison result goes to k5.a_2.b.
                boolean newStatus = bundle.getInt(Rating.b, -1) == 1;
                k5.a_2.b(newStatus);
                float speed = bundle.getFloat(PercentageRating.e, -1.0F);
                // A stored percent of -1.0, which is also the default for an absent key, gives the
                // no-argument PercentageRating. Any other value goes to the float constructor.
                return speed == -1.0F ? new PercentageRating() : new PercentageRating(speed);
        }
    }

    // Lets the checked exceptions of Future.get() pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is erased, this cast is unchecked and never fails, so the original Throwable,
        // checked or not, is thrown as it is.
        throw (T) thrown;
    }
}
