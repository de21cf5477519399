/*
 * Carries the offered playback speeds and the selected one, and writes them to an Android Parcel
 * by hand; the nested creator reads the same layout back.
 */
package app.content2

import android.os.Parcel
import android.os.Parcelable

data class PlaybackSpeedOptions(
    val options: List<Float>,
    val selected: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is count, each speed, then selected; options [1.0, 1.5] give int 2, float 1.0,
     * float 1.5, then the selected float.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(options.size)
        for (element in options)
            parcel.writeFloat(element)
        parcel.writeFloat(selected)
    }

    override fun toString(): String {
        return "CpSettingPlaybackSpeedOptions(options=$options, selected=$selected)"
    }

    class PlaybackSpeedOptionsCreator : Parcelable.Creator<PlaybackSpeedOptions> {
        /**
         * The leading count tells how many floats belong to the list before the trailing selected
         * value.
         */
        override fun createFromParcel(parcel: Parcel): PlaybackSpeedOptions {
            val size = parcel.readInt()
            val speedList = ArrayList<Float>(size)
            for (i in 0 until size)
                speedList.add(parcel.readFloat())
            val speed = parcel.readFloat()

            return PlaybackSpeedOptions(options = speedList, selected = speed)
        }

        override fun newArray(size: Int): Array<PlaybackSpeedOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A static field is what the Android framework looks up when rebuilding this type from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackSpeedOptions> = PlaybackSpeedOptionsCreator()
    }
}
