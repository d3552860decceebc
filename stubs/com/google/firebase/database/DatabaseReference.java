// Stand-in for Firebase Realtime Database (not served by any registry), with only the calls this app makes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A location in the database; writes go straight to the in-memory tree. */
public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null, null, 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Arrays.asList(pathString.split("/")));
        return new DatabaseReference(database, childPath);
    }

    /** A new child whose key sorts after every child pushed before it. */
    public DatabaseReference push() {
        // Counter keys, unlike Firebase's time-based ids; only the order matches.
        return child(database.pushKey());
    }

    /** Stores [value]; a POJO is kept as the tree of its fields. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }
}
