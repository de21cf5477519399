/*
 * Carries a league chip read from JSON under league_id, league_name and highlighted, and moves it
 * between Android components as a Parcel. writeToParcel and the private Parcel constructor must
 * handle the fields in the same order: leagueId, name, then the highlighted flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LeagueChip(
    @SerializedName("league_id")
    val leagueId: String?,
    @SerializedName("league_name")
    val name: String? = null,
    @SerializedName("highlighted")
    val highlighted: Boolean? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LeagueChip> {
        override fun createFromParcel(parcel: Parcel): LeagueChip {
            return LeagueChip(parcel)
        }

        override fun newArray(size: Int): Array<LeagueChip?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeagueChip) return false

        if (leagueId != other.leagueId) return false
        if (name != other.name) return false
        if (highlighted != other.highlighted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = leagueId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (highlighted?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeagueChip(leagueId=$leagueId, name=$name, highlighted=$highlighted)"
    }

    /**
     * Reads in the order writeToParcel wrote. The first int is a presence marker: 0 yields null,
     * and any other value is followed by a second int where nonzero means true.
     */
    private constructor(parcel: Parcel) : this(
        leagueId = parcel.readString(),
        name = parcel.readString(),
        highlighted = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(leagueId)
        out.writeString(name)
        // A nullable Boolean is stored as a presence int plus a value int. null writes just 0,
        // true writes 1 then 1, and false writes 1 then 0.
        if (highlighted == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (highlighted) 1 else 0)
        }
    }
}
