// Stand-in for Firebase Realtime Database (not served by any registry), with only the calls this app makes.
package com.google.firebase.database;

/** A failed listen; the in-memory database never raises one. */
public class DatabaseError {
    private DatabaseError() {
    }
}
