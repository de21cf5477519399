/*
 * Contract for obtaining the Firebase Realtime Database and the URL it uses.
 */
package app.config

import com.google.firebase.database.FirebaseDatabase

interface RealtimeDatabaseProvider {
    val database: FirebaseDatabase
    val databaseUrl: String
}
