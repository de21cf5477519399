/*
 * Holds five optional counts parsed by Gson from the JSON keys total, movie, tvshow, sports and
 * news, and moves them across Android Parcels. writeToParcel and ChannelContentCountsCreator share
 * one layout: for each field in declaration order, an int flag of 0 for null, or 1 followed by the
 * int value. equals, hashCode and toString all cover the same five fields, though only total can
 * be read from outside.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChannelContentCounts(
        @field:SerializedName("total") val total: Int? = null,
        @field:SerializedName("movie") private val movie: Int? = null,
        @field:SerializedName("tvshow") private val tvshow: Int? = null,
        @field:SerializedName("sports") private val sports: Int? = null,
        @field:SerializedName("news") private val news: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order here must match the creator's reads exactly; with total=5 and every other field
     * null, the parcel holds 1, 5, 0, 0, 0, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(total)
        }

        if (movie == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(movie)
        }

        if (tvshow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tvshow)
        }

        if (sports == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sports)
        }

        if (news == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(news)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelContentCounts) return false

        if (total != other.total) return false
        if (movie != other.movie) return false
        if (tvshow != other.tvshow) return false
        if (sports != other.sports) return false
        if (news != other.news) return false

        return true
    }

    /**
     * Nulls count as 0, so a null and a 0 hash alike while equals still tells them apart; with
     * total=2, movie=3 and the rest null, the steps give 65, 2015, 62465 and then 1936415.
     */
    override fun hashCode(): Int {
        var result = total ?: 0
        result = 31 * result + (movie ?: 0)
        result = 31 * result + (tvshow ?: 0)
        result = 31 * result + (sports ?: 0)
        result = 31 * result + (news ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChannelContentCounts(total=$total, movie=$movie, tvshow=$tvshow, sports=$sports, news=$news)"
    }

    /**
     * Kotlin evaluates constructor arguments left to right, so each flag-then-value pair is read
     * in the same field order writeToParcel wrote it; any nonzero flag counts as present.
     */
    class ChannelContentCountsCreator : Parcelable.Creator<ChannelContentCounts> {
        override fun createFromParcel(parcel: Parcel): ChannelContentCounts {
            return ChannelContentCounts(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
            )
        }

        override fun newArray(size: Int): Array<ChannelContentCounts?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks for
         * the creator of this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelContentCounts> = ChannelContentCountsCreator()
    }

}
