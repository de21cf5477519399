/*
 * Holds a lineup tab's positions flag and its optional list of Team lineups, and moves them across
 * Android Parcels. writeToParcel encodes the flag as 1 or 0. It then writes 0 for a missing list,
 * or 1, the size and each Team through Team's own writeToParcel; LineupTabCreator reverses this
 * with Team.CREATOR. Each Team must read back exactly what it wrote, or every later field in the
 * parcel is misread.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LineupTab(
        @field:SerializedName("hasPositions") val hasPositions: Boolean,
        @field:SerializedName("lineups") val lineups: List<Team>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineupTab> = LineupTabCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (hasPositions) 1 else 0)

        if (lineups == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lineups.size)
            lineups.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineupTab) return false

        if (hasPositions != other.hasPositions) return false
        if (lineups != other.lineups) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (hasPositions) 1 else 0
        result = 31 * result + (lineups?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LineupTab(isFormationAvailable=$hasPositions, teams=$lineups)"
    }

    class LineupTabCreator : Parcelable.Creator<LineupTab> {
        /**
         * The boolean is decoded as any nonzero int, then the list flag is read; with two teams
         * the creator reads 1 and 2, then calls Team.CREATOR twice in order.
         */
        override fun createFromParcel(parcel: Parcel): LineupTab {
            return LineupTab(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val arraySize = parcel.readInt()
                        val teams = ArrayList<Team>(arraySize)
                        for (index in 0 until arraySize) {
                            teams.add(Team.CREATOR.createFromParcel(parcel))
                        }
                        teams
                    }
            )
        }

        override fun newArray(size: Int): Array<LineupTab?> = arrayOfNulls(size)
    }

}
