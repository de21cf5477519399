/*
 * Gson-mapped legal and contact texts for one language, with hand-written equality, hash and
 * string forms that cover all four fields.
 */
package app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LegalInfoConfig {
    @SerializedName(value = "lang")
    lateinit var lang: String
    @SerializedName(value = "legal_text")
    var legalText: String? = null
    @SerializedName(value = "contact_text")
    var contactText: String? = null
    @SerializedName(value = "tvod_tnc_text")
    var tvodTncText: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegalInfoConfig) return false

        if (lang != other.lang) return false
        if (legalText != other.legalText) return false
        if (contactText != other.contactText) return false
        if (tvodTncText != other.tvodTncText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lang.hashCode()
        // Uses the usual 31-multiplier combine. Null texts contribute 0, so equal objects get
        // equal hashes, as equals requires.
        result = 31 * result + (legalText?.hashCode() ?: 0)
        result = 31 * result + (contactText?.hashCode() ?: 0)
        result = 31 * result + (tvodTncText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LegalInfoConfig(language=$lang, legalText=$legalText, contactText=$contactText, tvodTncText=$tvodTncText)"
    }

}
