// Stand-in for Firebase Realtime Database (not served here): a copy of the data at one path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** String, Long, Double or Boolean for a leaf, a Map for a node, null when absent. */
    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }

    public DataSnapshot child(String path) {
        String[] keys = DatabaseReference.split(path);
        Object data = value;
        for (String k : keys) data = data instanceof Map ? ((Map<?, ?>) data).get(k) : null;
        return new DataSnapshot(keys.length == 0 ? key : keys[keys.length - 1], data);
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
        return children;
    }
}
