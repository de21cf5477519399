/*
 * Holds the offered subtitle options, the selected one as a string, and whether the selection is
 * SDH, and writes them to a Parcel by hand. Each option writes itself, and is read back through
 * the creator that parcelableCreator finds for SubtitleSettingInfo.
 */
package app.content2

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import player.settings.SubtitleSettingInfo

data class SubtitleOptions(
    val options: List<SubtitleSettingInfo>,
    val selected: String,
    val isSelectedSdh: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is option count, each option's own bytes, the selected string, then the SDH flag
     * as int 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(options.size)
        for (element in options)
            element.writeToParcel(parcel, flags)
        parcel.writeString(selected)
        parcel.writeInt(if (isSelectedSdh) 1 else 0)
    }

    override fun toString(): String {
        return "CpSettingSubtitleOptions(options=$options, selected=$selected, isSelectedSdh=$isSelectedSdh)"
    }

    class SubtitleOptionsCreator : Parcelable.Creator<SubtitleOptions> {
        override fun createFromParcel(parcel: Parcel): SubtitleOptions {
            val subSize = parcel.readInt()
            val subList = ArrayList<SubtitleSettingInfo>(subSize)
            for (i in 0 until subSize)
                // parcelableCreator resolves the CREATOR of SubtitleSettingInfo, so that type must
                // expose one for this read to work.
                subList.add(parcelableCreator<SubtitleSettingInfo>().createFromParcel(parcel))
            val sub = parcel.readString()
            // Any nonzero int reads as true, which matches the 1 or 0 written by writeToParcel.
            val isSdh = parcel.readInt() != 0

            // selected is non-null, so a null string in the parcel throws here.
            return SubtitleOptions(options = subList, selected = sub!!, isSelectedSdh = isSdh)
        }

        override fun newArray(size: Int): Array<SubtitleOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubtitleOptions> = SubtitleOptionsCreator()
    }
}
