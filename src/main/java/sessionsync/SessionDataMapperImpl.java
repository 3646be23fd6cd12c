/*
 * Splits a batch of session maps into one shared map of values that every session agrees on and
 * per-session maps holding the rest, plus the list of session ids, packed into HashSeeds. A key
 * moves to the shared map only when every session has it with a non-null value, all those values
 * are equal and the key is not in protectedKeys. removeSyncedIds adds to that set, so it changes
 * what later mapSessions calls share.
 */
package sessionsync;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.collections.CollectionAdder;
import app.collections.CollectionSizes;
import app.collections.IterableOps;
import app.collections.MapOps;
import app.session2.HashSeeds;
import kotlin.Pair;

public final class SessionDataMapperImpl implements SessionDataMapper {

    public static final SessionDataMapperImpl INSTANCE = new SessionDataMapperImpl();

    /**
     * Starts from "id", so session ids always stay in the per-session maps.
     */
    public static final Set protectedKeys =
            androidx.compose.material3.l0_2.t(new String[]{"id"});

    @Override
    public final HashSeeds mapSessions(ArrayList sessions) {
        ArrayList keys = new ArrayList<>();
        for (Map map : (ArrayList<Map>) sessions) {
            CollectionAdder.addAll(map.keySet(), keys);
        }
        // Union of keys across all sessions, each key once.
        Iterable sharedKeysIterable =
                IterableOps.toSet(keys);
        ArrayList destination = new ArrayList<>();
        for (Object element : sharedKeysIterable) {
            String key = (String) element;
            ArrayList values = new ArrayList<>(CollectionSizes.sizeOrDefault(sessions, 10));
            for (Map map : (ArrayList<Map>) sessions) {
                values.add(map.get(key));
            }
            Pair mapped = null;
            if (!protectedKeys.contains(key)) {
                // A missing key reads as null, so a key absent from any session is never shared;
                // with a single session, every non-null key except the protected ones is shared.
                boolean allNullOrSame = IterableOps.toSet(values).size() == 1 && values.size() == sessions.size()
                        && !values.contains(null);

                if (allNullOrSame) {
                    Object value = IterableOps.first(values);
                    Objects.requireNonNull(value);

                    mapped = new Pair<>(key, value);
                }
            }
            if (mapped != null) {
                destination.add(mapped);
            }
        }
        // Example: {id "1", os "14", app "x"} and {id "2", os "14", app "y"} give shared {os
        // "14"}, targets {id "1", app "x"} and {id "2", app "y"}, and ids ["1", "2"].
        Map baseMap = MapOps.toMap(destination);
        ArrayList targets = new ArrayList<>(CollectionSizes.sizeOrDefault(sessions, 10));
        for (Map map : (ArrayList<Map>) sessions) {
            LinkedHashMap remaining = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                if (!baseMap.containsKey(key)) {
                    remaining.put(entry.getKey(), entry.getValue());
                }
            }
            targets.add(remaining);
        }
        ArrayList ids = new ArrayList<>();
        for (Map map : (ArrayList<Map>) sessions) {
            // Sessions without an id, or with a null one, add nothing, so ids can be shorter than
            // targets.
            String id = (String) map.get("id");
            if (id != null) {
                ids.add(id);
            }
        }
        return new HashSeeds(baseMap, targets, ids);
    }

    @Override
    public final void removeSyncedIds(Set syncedIds) {
        // Adds each given id to protectedKeys, which all later calls see because the field is
        // static.
        CollectionAdder.addAll(syncedIds, protectedKeys);
    }
}
