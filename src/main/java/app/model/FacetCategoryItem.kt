package app.model

import com.google.gson.annotations.SerializedName

/**
 * isSelected is mutable and part of equals and hashCode, so it should not be toggled while the item
 * sits in a hash set or serves as a map key.
 */
class FacetCategoryItem(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("label") val label: HashMap<String, String>?,
        @field:SerializedName("selected") var isSelected: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FacetCategoryItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (label != other.label) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FacetCategoryItem(id=$id, name=$name, label=$label, selected=$isSelected)"
    }

}
