/*
 * Holds one optional name read by Gson, and bases equality, hash and text form on that name alone;
 * the private setter leaves assignment to Gson's reflection.
 */
package app.model

import com.google.gson.annotations.SerializedName

class CollectionMeta {

    @SerializedName("name")
    var name: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionMeta) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "collectionMeta(name=$name)"
    }

}
