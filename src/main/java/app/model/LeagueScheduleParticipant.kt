/*
 * Describes one schedule participant parsed by Gson, with the JSON key logoUrl mapped to imageUrl.
 * It is parceled as four strings followed by an optional score. The strings go through
 * writeString, which stores null itself, while the nullable score uses a flag int.
 * createFromParcel reads in the same order, so any new field must be added to both sides at the
 * same position.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LeagueScheduleParticipant(
        @SerializedName("type")
        val type: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("logoUrl")
        val imageUrl: String?,
        @SerializedName("score")
        val score: Int?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeagueScheduleParticipant) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (score != other.score) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the five fields together with 31, with null counting as 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeagueScheduleParticipant(type=$type, id=$id, name=$name, imageUrl=$imageUrl, score=$score)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        // The inner writeInt(1) runs before the outer writeInt receives the score. So a score of 7
        // writes 1 then 7, and null writes 0 alone. CREATOR reads the flag and reads the score
        // only when the flag is not 0.
        dest.writeInt(if (score == null) 0 else {
            dest.writeInt(1)
            score
        })
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LeagueScheduleParticipant> = object : Parcelable.Creator<LeagueScheduleParticipant> {
            override fun createFromParcel(source: Parcel): LeagueScheduleParticipant {
                return LeagueScheduleParticipant(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt()
                )
            }

            override fun newArray(size: Int): Array<LeagueScheduleParticipant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
