/*
 * Describes a navigation target with string query parameters and an optional source, serializable
 * through java.io.Serializable and compared by value; the target defaults to TARGET_HOME.
 */
package app.model

import java.io.Serializable

class Deeplink(
    var target: String = TARGET_HOME,
    val queries: HashMap<String, String> = HashMap(),
    var source: String? = null
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Deeplink) return false

        if (target != other.target) return false
        if (queries != other.queries) return false
        if (source != other.source) return false

        return true
    }

    /**
     * target and source are var and queries is a mutable map, so changing any of them after the
     * object is stored in a hash-based set or map changes its hash; a null source contributes 0.
     */
    override fun hashCode(): Int {
        var result = target.hashCode()
        result = 31 * result + queries.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Deeplink(target=$target, queries=$queries, source=$source)"
    }

    companion object {
        const val TARGET_HOME: String = "home"
    }
}
