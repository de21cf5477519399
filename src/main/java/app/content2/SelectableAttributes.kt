/*
 * Bundles the video, subtitle, audio and speed setting groups into one Parcelable. Writing hands
 * the Parcel to each group's own writeToParcel in turn, and the creator reads them back through
 * each group's CREATOR in the same order. A Parcel has no field markers, so each reader consumes
 * exactly the bytes its matching writer produced.
 */
package app.content2

import android.os.Parcel
import android.os.Parcelable

data class SelectableAttributes(
    val videos: VideoOptions,
    val subtitles: SubtitleOptions,
    val audios: CpSettingAudioOptions,
    val speeds: PlaybackSpeedOptions
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order in step with createFromParcel; swapping two groups here makes each reader
     * parse another group's bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        videos.writeToParcel(parcel, flags)
        subtitles.writeToParcel(parcel, flags)
        audios.writeToParcel(parcel, flags)
        speeds.writeToParcel(parcel, flags)
    }

    override fun toString(): String {
        return "CpSettingSelectableAttributes(videos=$videos, subtitles=$subtitles, audios=$audios, speeds=$speeds)"
    }

    class SelectableAttributesCreator : Parcelable.Creator<SelectableAttributes> {
        /**
         * Kotlin evaluates these arguments in the written order, which matches the write order:
         * videos, subtitles, audios, speeds.
         */
        override fun createFromParcel(parcel: Parcel): SelectableAttributes {
            return SelectableAttributes(
                videos = VideoOptions.CREATOR.createFromParcel(parcel),
                subtitles = SubtitleOptions.CREATOR.createFromParcel(parcel),
                audios = CpSettingAudioOptions.CREATOR.createFromParcel(parcel),
                speeds = PlaybackSpeedOptions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SelectableAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableAttributes> = SelectableAttributesCreator()
    }
}
