// Stand-in for Firebase Realtime Database (not served by any registry), with only the calls this app makes.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonNull;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One in-memory tree per process. Nodes are maps (keys in string order) and leaves are String,
 * Long, Double or Boolean; a write replaces the nodes on its path, so snapshots never change.
 * Listeners get the current data when added and again whenever their query's data changes, on
 * the main looper, as the real SDK delivers them.
 */
public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private Object root;
    private long pushCount;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /** A key after every earlier one, so pushed children sort in creation order. */
    synchronized String pushKey() {
        return String.format("-%019d", ++pushCount);
    }

    /** Stores [value] (null removes) at [path] and tells the listeners whose data changed. */
    synchronized void write(List<String> path, Object value) {
        // Gson keeps every non-transient field, private ones too; Firebase maps public fields and
        // getters instead.
        root = setIn(root, path, 0, value == null ? null : plain(GSON.toJsonTree(value)));
        for (Registration r : registrations) dispatch(r, false);
    }

    synchronized void listen(Query query, Object listener) {
        Registration r = new Registration(query, listener);
        registrations.add(r);
        dispatch(r, true);
    }

    /** Detaches [listener] only from the same location and query it was added to. */
    synchronized void unlisten(Query query, Object listener) {
        for (Registration r : registrations) {
            if (r.listener == listener && r.query.spec().equals(query.spec())) registrations.remove(r);
        }
    }

    private void dispatch(Registration r, boolean initial) {
        Object node = root;
        for (String seg : r.query.path) node = node instanceof Map ? ((Map<?, ?>) node).get(seg) : null;
        Object now = r.query.evaluate(node);
        if (!initial && Objects.equals(now, r.last)) return;
        Map<String, Object> before = children(r.last);
        r.last = now;
        List<String> path = r.query.path;
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (r.listener instanceof ValueEventListener) {
            ValueEventListener l = (ValueEventListener) r.listener;
            post(r, () -> l.onDataChange(new DataSnapshot(key, now)));
            return;
        }
        ChildEventListener l = (ChildEventListener) r.listener;
        Map<String, Object> after = children(now);
        String previous = null;
        // onChildMoved is never raised here; Firebase raises it when a child's position in the
        // order changes.
        for (Map.Entry<String, Object> e : after.entrySet()) {
            DataSnapshot s = new DataSnapshot(e.getKey(), e.getValue());
            String prev = previous;
            if (!before.containsKey(e.getKey())) post(r, () -> l.onChildAdded(s, prev));
            else if (!before.get(e.getKey()).equals(e.getValue())) post(r, () -> l.onChildChanged(s, prev));
            previous = e.getKey();
        }
        // Removals come last here; Firebase raises them before additions and changes.
        for (Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                post(r, () -> l.onChildRemoved(new DataSnapshot(e.getKey(), e.getValue())));
            }
        }
    }

    private void post(Registration r, Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registrations.contains(r)) delivery.run();
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    private static Object setIn(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        // Keys sort as plain strings; Firebase puts integer keys first, in numeric order.
        Map<String, Object> copy = new TreeMap<>(children(node));
        Object child = setIn(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : Collections.unmodifiableMap(copy);
    }

    /** Gson's tree of a written value as the database keeps it; nulls and empty nodes are dropped. */
    private static Object plain(JsonElement e) {
        if (e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            BigDecimal n = p.getAsBigDecimal();
            return n.stripTrailingZeros().scale() <= 0 ? (Object) n.longValue() : (Object) n.doubleValue();
        }
        Map<String, Object> m = new TreeMap<>();
        if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                Object v = plain(e.getAsJsonArray().get(i));
                if (v != null) m.put(String.valueOf(i), v);
            }
        } else {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                Object v = plain(c.getValue());
                if (v != null) m.put(c.getKey(), v);
            }
        }
        return m.isEmpty() ? null : Collections.unmodifiableMap(m);
    }

    /** The stored value back as Gson's tree, for mapping onto a class. */
    static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof String) return new JsonPrimitive((String) value);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> c : children(value).entrySet()) o.add(c.getKey(), json(c.getValue()));
        return o;
    }

    /** Firebase's order of values: null, false, true, numbers, strings, then nodes. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ra == 4 ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }

    private static final class Registration {
        final Query query;
        final Object listener;
        Object last;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
