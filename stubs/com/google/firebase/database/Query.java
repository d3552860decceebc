// Stand-in for Firebase Realtime Database (not served by any registry), with only the calls this app makes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A location with an order, filters and a limit; each call gives a new query. */
public class Query {
    private static final String BY_KEY = "$key";
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final Object equal;
    private final Object end;
    private final int last;

    Query(FirebaseDatabase database, List<String> path, String orderBy, Object equal, Object end, int last) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equal = equal;
        this.end = end;
        this.last = last;
    }

    /**
     * A later order call here replaces the earlier one, while the real SDK throws
     * IllegalArgumentException when orderBy calls are combined.
     */
    public Query orderByKey() {
        return new Query(database, path, BY_KEY, equal, end, last);
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, equal, end, last);
    }

    public Query equalTo(boolean value) {
        return new Query(database, path, orderBy, value, end, last);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, equal, value, last);
    }

    /**
     * Here a limit of zero or below means no limit, and a second call replaces the first; the real
     * SDK throws IllegalArgumentException for a limit that is not positive or already set.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, orderBy, equal, end, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(this, listener);
    }

    String spec() {
        return path + "|" + orderBy + "|" + equal + "|" + end + "|" + last;
    }

    /** The children of [node] this query selects, in its order; a leaf is given as it is. */
    @SuppressWarnings("unchecked")
    Object evaluate(Object node) {
        if (!(node instanceof Map) || (orderBy == null && equal == null && end == null && last == 0)) return node;
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
        Comparator<Map.Entry<String, Object>> order = (a, b) -> FirebaseDatabase.compare(orderValue(a), orderValue(b));
        entries.sort(order);
        entries.removeIf(e -> (equal != null && FirebaseDatabase.compare(orderValue(e), equal) != 0)
                || (end != null && FirebaseDatabase.compare(orderValue(e), end) > 0));
        if (last > 0 && entries.size() > last) entries = entries.subList(entries.size() - last, entries.size());
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) result.put(e.getKey(), e.getValue());
        return result.isEmpty() ? null : result;
    }

    private Object orderValue(Map.Entry<String, Object> entry) {
        if (orderBy == null || orderBy.equals(BY_KEY)) return entry.getKey();
        return entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get(orderBy) : null;
    }
}
