/*
 * Wraps the optional list Gson reads from the curation key; equality and hashing delegate to that
 * list, so two instances match when their Event2 lists are equal element by element.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Curation {

    @field:SerializedName("curation")
    var curation: List<Event2>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Curation) return false

        if (curation != other.curation) return false

        return true
    }

    override fun hashCode(): Int {
        return curation?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Curation(events=$curation)"
    }
}
