/*
 * Runs a block inside a SQLite transaction and returns the block's value.
 */
package app.message.datasource

import android.database.sqlite.SQLiteDatabase

internal fun <T> SQLiteDatabase.runInTransaction(runnable: () -> T): T {
    try {
        beginTransaction()
        val value = runnable()
        setTransactionSuccessful()
        return value
    } finally {
        // This always runs. If the block threw, the transaction was never marked successful, so
        // its changes roll back.
        endTransaction()
    }
}
