// Stand-in for Firebase Realtime Database (com.google.firebase.database): why a listener was cancelled.
package com.google.firebase.database;

/**
 * Only PERMISSION_DENIED is defined here; the real class has more codes.
 */
public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
