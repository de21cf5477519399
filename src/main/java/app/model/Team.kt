/*
 * A team name with an optional list of Lineup entries, which Gson reads and which travels through
 * a Parcel. Equality and hashing compare both fields, and the list part compares element by
 * element.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Team internal constructor(
    @SerializedName("teamName") val teamName: String?,
    @SerializedName("lineup") val lineups: List<Lineup>?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Team) return false

        if (teamName != other.teamName) return false
        if (lineups != other.lineups) return false

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = teamName?.hashCode() ?: 0
        result = 31 * result + (lineups?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Team(teamName=$teamName, lineups=$lineups)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(teamName)
        // The list is written as a presence int, then the size, then each Lineup's own fields. Two
        // lineups write 1, 2 and then two Lineup records, while null writes only 0.
        if (lineups == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(lineups.size)
            lineups.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team {
            val teamName = parcel.readString()
            // Reads the flag, then the count, and calls Lineup.CREATOR that many times. An empty
            // list written as 1, 0 comes back as an empty list, not null.
            val lineups = if (parcel.readInt() == 0) null else ArrayList<Lineup>().apply {
                repeat(parcel.readInt()) { this.add(Lineup.CREATOR.createFromParcel(parcel)) }
            }

            return Team(teamName, lineups)
        }

        override fun newArray(size: Int): Array<Team?> {
            return arrayOfNulls(size)
        }
    }
}
