// Stand-in for Firebase Realtime Database (not served by any registry), with only the calls this app makes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The data at a location (or of a query) as it was when the event was raised. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A String, Long, Double, Boolean or Map (a copy), or null when there is no data. */
    public Object getValue() {
        // Never a List here; Firebase may give a List for a node keyed by array indexes.
        return copy(value);
    }

    /** The data mapped onto [type]; null when there is no data. */
    public <T> T getValue(Class<T> type) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.json(value), type);
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String[] segments = path.split("/");
        for (String seg : segments) node = node instanceof Map ? ((Map<?, ?>) node).get(seg) : null;
        return new DataSnapshot(segments[segments.length - 1], node);
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** The children in the order of the query that produced this snapshot. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) copy.put((String) e.getKey(), copy(e.getValue()));
        return copy;
    }
}
