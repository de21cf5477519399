/*
 * Gson and Parcelable model for a title's season and episode text, each held in a nested object
 * with all, one, range and oneBrief strings. Season and Episode have the same shape, and both
 * expose one through NamedItem. SeasonEpisode writes each nested object into the same Parcel
 * behind an int presence flag. It reads them back through each class's own CREATOR, so the write
 * order season then episode must match the read order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SeasonEpisode(
    @SerializedName("season")
    val season: Season? = null,
    @SerializedName("episode")
    val episode: Episode? = null
) : Parcelable {

    /**
     * Common view of Season and Episode, so a caller can read one without knowing which of the two
     * it holds.
     */
    interface NamedItem : Parcelable {

        val one: String?

    }

    /**
     * Season text forms; every field defaults to null, so keys missing from the JSON stay null.
     */
    data class Season(
        @SerializedName("all")
        val all: String? = null,
        @SerializedName("one")
        override val one: String? = null,
        @SerializedName("range")
        val range: String? = null,
        @SerializedName("oneBrief")
        val oneBrief: String? = null
    ) : Parcelable, NamedItem {
        /**
         * Reads the four strings in the order writeToParcel writes them: all, one, range,
         * oneBrief.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(all)
            parcel.writeString(one)
            parcel.writeString(range)
            parcel.writeString(oneBrief)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Season> {
            override fun createFromParcel(parcel: Parcel): Season {
                return Season(parcel)
            }

            override fun newArray(size: Int): Array<Season?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Episode text forms, with the same fields and the same Parcel order as Season.
     */
    data class Episode(
        @SerializedName("all")
        val all: String? = null,
        @SerializedName("one")
        override val one: String? = null,
        @SerializedName("range")
        val range: String? = null,
        @SerializedName("oneBrief")
        val oneBrief: String? = null
    ) : Parcelable, NamedItem {

        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(all)
            parcel.writeString(one)
            parcel.writeString(range)
            parcel.writeString(oneBrief)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Episode> {
            override fun createFromParcel(parcel: Parcel): Episode {
                return Episode(parcel)
            }

            override fun newArray(size: Int): Array<Episode?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Each nested object is preceded by a flag: 0 means null, and any other value means the next
     * four strings belong to it. For example, a Parcel holding 0, 1, a, b, c, d yields season null
     * and an Episode with all=a, one=b, range=c, oneBrief=d.
     */
    constructor(parcel: Parcel) : this(
            parcel.run {
                // The flag is read first, so the nested reader starts at the nested object's first
                // string.
                if (readInt() == 0)
                    null
                else
                    Season.createFromParcel(this)
            },
            parcel.run {
                if (readInt() == 0)
                    null
                else
                    Episode.createFromParcel(this)
            }
    )

    /**
     * Writes the nested objects inline rather than with writeParcelable, so no class name is
     * written, and the constructor must call the matching CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A null season writes only the flag 0, which keeps the episode data right after it.
            if (season == null)
                writeInt(0)
            else {
                writeInt(1)
                season.writeToParcel(parcel, flags)
            }
        }
        parcel.run {
            if (episode == null)
                writeInt(0)
            else {
                writeInt(1)
                episode.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints both nested objects through their data-class toString.
     */
    override fun toString(): String {
        return "StringFormats(season=$season, episode=$episode)"
    }

    /**
     * Parcelable lookup point for the outer object; createFromParcel defers to the secondary
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<SeasonEpisode> {
        override fun createFromParcel(parcel: Parcel): SeasonEpisode {
            return SeasonEpisode(parcel)
        }

        override fun newArray(size: Int): Array<SeasonEpisode?> {
            return arrayOfNulls(size)
        }
    }

}
