/*
 * Describes one player in a lineup as read by Gson, and moves it across Android Parcels.
 * writeToParcel writes three strings and then the optional position list; LineupPlayerCreator
 * reads them back in the same order and decodes the list with getMapPosition. playerName and
 * uniformNumber are non-null, so the creator asserts them with !!, and a null read there throws
 * NullPointerException.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LineupPlayer(
        @field:SerializedName("playerName") val playerName: String,
        @field:SerializedName("playerUniformNumber") val uniformNumber: String,
        @field:SerializedName("formationName") val positionName: String?,
        @field:SerializedName("position") val mapPosition: List<Float>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineupPlayer> = LineupPlayerCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerName)
        out.writeString(uniformNumber)
        out.writeString(positionName)
        // A leading 0 marks a missing list, 1 a list followed by its size and values
        if (mapPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mapPosition.size)
            mapPosition.forEach { out.writeFloat(it) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineupPlayer) return false

        if (playerName != other.playerName) return false
        if (uniformNumber != other.uniformNumber) return false
        if (positionName != other.positionName) return false
        if (mapPosition != other.mapPosition) return false

        return true
    }

    /**
     * Combines the four fields with the multiplier 31; a nullable field adds 0 when it is absent,
     * which matches equals comparing the list element by element.
     */
    override fun hashCode(): Int {
        var result = playerName.hashCode()
        result = 31 * result + uniformNumber.hashCode()
        result = 31 * result + (positionName?.hashCode() ?: 0)
        result = 31 * result + (mapPosition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LineupPlayer(playerName=$playerName, uniformNumber=$uniformNumber, positionName=$positionName, mapPosition=$mapPosition)"
    }

    class LineupPlayerCreator : Parcelable.Creator<LineupPlayer> {

        /**
         * Arguments are evaluated left to right, which keeps the reads in write order;
         * getMapPosition must run last because the list follows the three strings.
         */
        override fun createFromParcel(parcel: Parcel): LineupPlayer {
            return LineupPlayer(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    getMapPosition(parcel)
            )
        }

        override fun newArray(size: Int): Array<LineupPlayer?> = arrayOfNulls(size)

        /**
         * Reads the 0/1 flag, then the size and that many floats; for a written [0.5, 0.25] the
         * parcel holds 1, 2, 0.5, 0.25 and the result is a two-element ArrayList.
         */
        private fun getMapPosition(source: Parcel): List<Float>? {
            val isMapPositionNull = source.readInt() == 0
            return if (isMapPositionNull) null else {
                val arraySize = source.readInt()
                val mPosition = ArrayList<Float>(arraySize)
                for (index in 0 until arraySize) {
                    mPosition.add(source.readFloat())
                }
                mPosition
            }
        }

    }

}
