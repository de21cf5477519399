/*
 * Snapshot key whose value defaults to System.nanoTime() at creation.
 */
package abtest

import app.model2.Payload

data class SnapshotKeyImpl(
    val keyValue: Long = System.nanoTime()
) : Payload
