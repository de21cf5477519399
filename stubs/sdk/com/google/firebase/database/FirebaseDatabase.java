// Stand-in for Firebase Realtime Database (com.google.firebase.database). There is no database server
// here: each database URL names a tree of values held in memory. Writes go through
// DatabaseReference.setValue (or, from the backend stand-in, handOut), and every listener whose value changed
// is told on the main thread.
package com.google.firebase.database;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Maps hold children by key; leaves are String, Long, Double or Boolean.
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /** The database of the default FirebaseApp's options. */
    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance().getOptions().getDatabaseUrl());
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        String normalized = normalizeUrl(url);
        FirebaseDatabase database = INSTANCES.get(normalized);
        if (database == null) {
            database = new FirebaseDatabase(normalized);
            INSTANCES.put(normalized, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalizePath(path));
    }

    String getUrl() {
        return url;
    }

    private static String normalizeUrl(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getScheme() == null || uri.getHost() == null || uri.getHost().isEmpty()
                || !(uri.getScheme().equals("https") || uri.getScheme().equals("http"))) {
            throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
        }
        if (uri.getPath() != null && !uri.getPath().isEmpty() && !uri.getPath().equals("/")) {
            throw new DatabaseException("Specified Database URL '" + url + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + uri.getPath());
        }
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
    }

    static String normalizePath(String path) {
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            for (char c : segment.toCharArray()) {
                if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                    throw new DatabaseException("Invalid Firebase Database path: " + path
                            + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
                }
            }
            if (out.length() > 0) {
                out.append('/');
            }
            out.append(segment);
        }
        return out.toString();
    }

    synchronized Object read(String path) {
        Object node = root;
        if (!path.isEmpty()) {
            for (String key : path.split("/")) {
                if (!(node instanceof Map)) {
                    return null;
                }
                node = ((Map<?, ?>) node).get(key);
            }
        }
        return node;
    }

    void write(String path, Object value) {
        Object stored = toStored(value);
        synchronized (this) {
            root = path.isEmpty() ? stored : put(root, path.split("/"), 0, stored);
        }
        notifyChanged(path);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int index, Object value) {
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
        Object child = index == keys.length - 1 ? value : put(map.get(keys[index]), keys, index + 1, value);
        if (child == null) {
            map.remove(keys[index]);
        } else {
            map.put(keys[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * Puts a value (maps, lists, strings, numbers, booleans; an empty map removes) at a path of the database at
     * this URL, as a backend writes what its app listens to. The backend stand-in may run outside the app's class
     * loader, with its own copy of this class, so the value waits in a JVM-wide map and goes into the tree when the
     * app next listens to that database.
     */
    public static void handOut(String url, String path, Object value) {
        handedOut().put(url.replaceAll("/+$", "") + "|" + path, value);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> handedOut() {
        return (Map<String, Object>) System.getProperties()
                .computeIfAbsent("standin.rtdb.handedOut", k -> new java.util.concurrent.ConcurrentHashMap<String, Object>());
    }

    private void takeHandedOut() {
        for (Iterator<Map.Entry<String, Object>> it = handedOut().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> e = it.next();
            int bar = e.getKey().lastIndexOf('|');
            if (normalizeUrl(e.getKey().substring(0, bar)).equals(url)) {
                it.remove();
                write(normalizePath(e.getKey().substring(bar + 1)), e.getValue());
            }
        }
    }

    private static final long FIRST_VALUE_DELAY_MS = 100;

    void addListener(DatabaseReference ref, ValueEventListener listener, boolean once) {
        takeHandedOut();
        Registration registration = new Registration(ref, listener, once);
        synchronized (this) {
            registrations.add(registration);
        }
        // The first value comes after a round trip to the database, as the SDK's does, not before work already queued.
        mainHandler.postDelayed(() -> deliver(registration, true), FIRST_VALUE_DELAY_MS);
    }

    synchronized void removeListener(DatabaseReference ref, ValueEventListener listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration r = it.next();
            if (r.listener == listener && r.ref.getPath().equals(ref.getPath())) {
                r.removed = true;
                it.remove();
            }
        }
    }

    private void notifyChanged(String path) {
        List<Registration> affected = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                String p = r.ref.getPath();
                if (p.isEmpty() || path.isEmpty() || p.equals(path) || path.startsWith(p + "/") || p.startsWith(path + "/")) {
                    affected.add(r);
                }
            }
        }
        for (Registration r : affected) {
            mainHandler.post(() -> deliver(r, false));
        }
    }

    /**
     * Only onDataChange is ever called in this stub; the SDK also calls onCancelled on a listener,
     * for example when the database rules deny the read.
     */
    private void deliver(Registration registration, boolean initial) {
        Object value;
        synchronized (this) {
            if (registration.removed || (registration.once && !initial)) {
                return;
            }
            value = toPlain(read(registration.ref.getPath()));
            if (!initial && registration.delivered && Objects.equals(value, registration.lastValue)) {
                return;
            }
            registration.delivered = true;
            registration.lastValue = value;
            if (registration.once) {
                registration.removed = true;
                registrations.remove(registration);
            }
        }
        registration.listener.onDataChange(new DataSnapshot(registration.ref, value));
    }

    /** Turns a written value into the stored form: maps by key, lists by index, numbers as Long or Double. */
    private static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toStored(e.getValue());
                if (child != null) {
                    map.put(normalizePath(String.valueOf(e.getKey())), child);
                }
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = toStored(list.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
        } else {
            // This stub throws for any other class; the SDK instead maps a plain object to a map
            // through its public fields and getters.
            throw new DatabaseException("Class " + value.getClass().getName() + " cannot be written here; use maps, lists, strings, numbers or booleans");
        }
        return map.isEmpty() ? null : map;
    }

    /** A copy of a stored value as the SDK hands it out: maps whose keys are 0..n-1 come back as lists. */
    static Object toPlain(Object stored) {
        if (!(stored instanceof Map)) {
            return stored;
        }
        Map<?, ?> map = (Map<?, ?>) stored;
        boolean array = true;
        // A map becomes a list here only when its keys are exactly 0 to size minus 1. The SDK also
        // turns integer keys into a list when more than half of the slots from 0 to the highest
        // key hold values, and it fills the gaps with nulls.
        for (int i = 0; i < map.size(); i++) {
            if (!map.containsKey(String.valueOf(i))) {
                array = false;
                break;
            }
        }
        if (array) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < map.size(); i++) {
                list.add(toPlain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            copy.put((String) e.getKey(), toPlain(e.getValue()));
        }
        return copy;
    }

    private static final class Registration {
        final DatabaseReference ref;
        final ValueEventListener listener;
        final boolean once;
        boolean removed;
        boolean delivered;
        Object lastValue;

        Registration(DatabaseReference ref, ValueEventListener listener, boolean once) {
            this.ref = ref;
            this.listener = listener;
            this.once = once;
        }
    }
}
