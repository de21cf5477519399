/*
 * Wraps two SQLite handles for table classes: every query goes through reader and every insert,
 * update and delete through writer, so both may be the same database or separate connections. No
 * query groups rows or filters groups.
 */
package store.local

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

internal abstract class DatabaseTable<T>(val writer: SQLiteDatabase, val reader: SQLiteDatabase) {
    fun query(
        tableName: String, columns: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor {
        return reader.query(tableName, columns, selection, selectionArgs, null, null, sortOrder)
    }

    fun queryWithLimit(
        tableName: String, columns: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?, limit: String?
    ): Cursor {
        return reader.query(tableName, columns, selection, selectionArgs, null, null, sortOrder, limit)
    }

    fun insert(tableName: String, values: ContentValues?): Long {
        // insertOrThrow raises SQLException on failure instead of returning -1.
        return writer.insertOrThrow(tableName, null, values)
    }

    fun update(
        tableName: String,
        values: ContentValues,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // With CONFLICT_IGNORE, a row that would break a constraint is left unchanged instead of
        // failing, so the count can be lower than the number of matched rows.
        return writer.updateWithOnConflict(tableName, values, selection, selectionArgs, SQLiteDatabase.CONFLICT_IGNORE)
    }

    fun delete(tableName: String, selection: String?, selectionArgs: Array<out String>?): Int {
        return writer.delete(tableName, selection, selectionArgs)
    }

    fun insertOrReplace(tableName: String, values: ContentValues): Long {
        // CONFLICT_REPLACE deletes rows that conflict before inserting, so this acts as an upsert.
        return writer.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object
}
