/*
 * Immutable record pairing an id and version with two maps of loosely typed values.
 */
package amp.schema

data class AmpSchemaModel(val id: String,
                          val version: String,
                          val mandatory: Map<String, Any?>,
                          val extra: Map<String, Any?>)
