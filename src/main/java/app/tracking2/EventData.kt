/*
 * Read-only view of an event's schema id, version and two payload maps.
 */
package app.tracking2

interface EventData {
    val id: String
    val version: String
    val mandatory: Map<String, Any?>
    val extra: Map<String, Any?>
}
