// Stand-in for Firebase Realtime Database (com.google.firebase.database): a location in the tree of
// one database. Listeners are told on the main thread, at once with the current value and again
// whenever a write changes it.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String pathString) {
        String child = FirebaseDatabase.normalizePath(pathString);
        return new DatabaseReference(database, path.isEmpty() ? child : child.isEmpty() ? path : path + "/" + child);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(this, database.read(path)));
    }

    /** Writes a value here (null removes it) and tells the listeners whose value changed. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return database.getUrl() + "/" + path;
    }
}
