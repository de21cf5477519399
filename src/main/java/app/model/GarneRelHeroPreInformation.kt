/*
 * Holds Gson-parsed settings: a flag, an insert index, two string maps keyed by content type, and
 * a URL list. When the JSON omits them they default to false, 0 and null. Equality and hashing
 * cover all five.
 */
package app.model

import com.google.gson.annotations.SerializedName

class GarneRelHeroPreInformation {
    @SerializedName("enabled")
    var enabled: Boolean = false
    @SerializedName("insertAtIndex")
    var insertAtIndex: Int = 0
    @SerializedName("keys")
    var keys: Map<ContentType, String>? = null
    @SerializedName("keysV2")
    var keysV2: Map<ContentType, String>? = null
    @SerializedName("firebaseUrls")
    var firebaseUrls: List<String>? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarneRelHeroPreInformation) return false
        if (enabled != other.enabled) return false
        if (insertAtIndex != other.insertAtIndex) return false
        if (keys != other.keys) return false
        if (keysV2 != other.keysV2) return false
        if (firebaseUrls != other.firebaseUrls) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 and folds in each field with 31. For example, enabled with
        // insertAtIndex 2 and nulls elsewhere steps through 1, 33, 1023, 31713 and 983103.
        var result = if (enabled) 1 else 0
        result = 31 * result + insertAtIndex
        result = 31 * result + (keys?.hashCode() ?: 0)
        result = 31 * result + (keysV2?.hashCode() ?: 0)
        result = 31 * result + (firebaseUrls?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GarneRelHeroPreInformation(enabled=$enabled, insertAtIndex=$insertAtIndex, keys=$keys, keysV2=$keysV2, firebaseUrls=$firebaseUrls)"
    }
}
