// Stand-in for Firebase Realtime Database (not served here): a path into the one in-memory tree
// that all references of the running app share. A node is a TreeMap in Firebase key order; a leaf
// is a String, Long, Double or Boolean; a node left without children is removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static Object root;
    private static long lastPush;
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    /**
     * Path segments are not checked here, whereas Firebase throws on a key containing '.', '#',
     * '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        String[] add = split(pathString);
        String[] p = Arrays.copyOf(path, path.length + add.length);
        System.arraycopy(add, 0, p, path.length, add.length);
        return new DatabaseReference(p);
    }

    /** A new child whose key sorts after every earlier push key; nothing is written. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
            // Keys are '-' and a 19-digit microsecond count, unlike Firebase's 20-character push
            // keys built from a timestamp and random characters.
            return child(String.format("-%019d", lastPush));
        }
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    public Task<Void> setValue(Object value) {
        Object data = toData(value);
        synchronized (DatabaseReference.class) {
            root = put(root, 0, data);
        }
        // The task is already complete, whereas Firebase completes it only once the server accepts
        // the write.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Object data;
        synchronized (DatabaseReference.class) {
            data = root;
            for (int i = 0; i < path.length && data != null; i++)
                data = data instanceof Map ? ((Map<?, ?>) data).get(path[i]) : null;
            data = copy(data);
        }
        final DataSnapshot snapshot = new DataSnapshot(getKey(), data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    static String[] split(String pathString) {
        return Arrays.stream(pathString.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    /** Firebase key order: keys that are 32-bit integers first, numerically, then the rest as strings. */
    static TreeMap<String, Object> node() {
        return new TreeMap<>((a, b) -> {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return Integer.compare(x, y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.compareTo(b);
        });
    }

    private static Integer asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long v = Long.parseLong(key);
        return v == (int) v ? (int) v : null;
    }

    @SuppressWarnings("unchecked")
    private Object put(Object node, int i, Object value) {
        if (i == path.length) return value;
        TreeMap<String, Object> map = node instanceof TreeMap ? (TreeMap<String, Object>) node : node();
        Object child = put(map.get(path[i]), i + 1, value);
        if (child == null) map.remove(path[i]);
        else map.put(path[i], child);
        return map.isEmpty() ? null : map;
    }

    static Object copy(Object data) {
        if (!(data instanceof Map)) return data;
        TreeMap<String, Object> map = node();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
        return map;
    }

    /** Stored form of a value: a leaf, a node (from a Map, or from a bean's public getters), or null. */
    private static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long) return value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9e18 ? (Object) (long) d : (Object) d;
        }
        TreeMap<String, Object> map = node();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) putData(map, String.valueOf(e.getKey()), e.getValue());
        } else {
            // Only public getX getters are read; Firebase also reads public fields and isX getters
            // and honours @Exclude.
            for (Method m : value.getClass().getMethods()) {
                String name = m.getName();
                if (name.length() > 3 && name.startsWith("get") && m.getParameterCount() == 0
                        && !Modifier.isStatic(m.getModifiers()) && !name.equals("getClass")) {
                    try {
                        putData(map, Character.toLowerCase(name.charAt(3)) + name.substring(4), m.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("Can't read " + name + " of " + value.getClass(), e);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putData(TreeMap<String, Object> map, String key, Object value) {
        Object data = toData(value);
        if (data != null) map.put(key, data);
    }
}
