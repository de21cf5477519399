/*
 * Holds the offered video qualities and the selected one, and writes them to a Parcel as enum
 * constant names rather than ordinals.
 */
package app.content2

import android.os.Parcel
import android.os.Parcelable

data class VideoOptions(val options: List<VideoQuality>, val selected: VideoQuality) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the count, each option's name, then the selected name, so two options become int 2
     * followed by three strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(options.size)
        for (element in options)
            parcel.writeString(element.name)
        parcel.writeString(selected.name)
    }

    override fun toString(): String {
        return "CpSettingVideoOptions(options=$options, selected=$selected)"
    }

    class VideoOptionsCreator : Parcelable.Creator<VideoOptions> {
        override fun createFromParcel(parcel: Parcel): VideoOptions {
            val videoSize = parcel.readInt()
            val videoList = ArrayList<VideoQuality>(videoSize)
            for (i in 0 until videoSize)
                // valueOf throws IllegalArgumentException when a name matches no VideoQuality
                // constant, and !! throws on a null string.
                videoList.add(VideoQuality.valueOf(parcel.readString()!!))
            val video = VideoQuality.valueOf(parcel.readString()!!)

            return VideoOptions(options = videoList, selected = video)
        }

        override fun newArray(size: Int): Array<VideoOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoOptions> = VideoOptionsCreator()
    }
}
