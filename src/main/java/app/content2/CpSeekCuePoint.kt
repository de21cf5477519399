/*
 * Holds one seek cue point as six nullable strings that Gson fills by field reflection, using the
 * JSON keys named in each SerializedName. Only name and time can be read from outside the class. A
 * key missing from the JSON leaves its field null, and time stays a string for callers to parse.
 */
package app.content2

import com.google.gson.annotations.SerializedName

class CpSeekCuePoint {
    @SerializedName(value = "force_stop")
    private val forceStop: String? = null

    @SerializedName(value = "id")
    private val id: String? = null

    @SerializedName(value = "metadata")
    private val metaData: String? = null

    @SerializedName(value = "name")
    val name: String? = null

    @SerializedName(value = "time")
    val time: String? = null

    @SerializedName(value = "type")
    private val type: String? = null

    /**
     * Null fields compare equal to null, so two cue points parsed from objects that lack the same
     * keys are equal when the remaining fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpSeekCuePoint) return false
        if (forceStop != other.forceStop) return false
        if (id != other.id) return false
        if (metaData != other.metaData) return false
        if (name != other.name) return false
        if (time != other.time) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null adds 0, so a cue point with all six fields null hashes to 0: it starts at 0
        // and every step gives 31·0+0.
        var result = forceStop?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (metaData?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CpSeekCuePoint(forceStop=$forceStop, id=$id, metaData=$metaData, name=$name, time=$time, type=$type)"
    }

}
