/*
 * Names of sync fields; serializedKeys holds the subset that carries serialized data.
 */
package app.sync

internal object SyncFieldNames {
    val keys = arrayOf(
        "synced_range_oldest",
        "synced_range_latest",
        "synced_range_prev_done",
        "serialized_data"
    )

    val serializedKeys = arrayOf(
        "serialized_data"
    )
}
