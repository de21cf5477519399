/*
 * Models three optional clips read from JSON through Gson field names, and passes them between
 * Android components as a Parcelable. writeToParcel handles each clip in a fixed order: mobile
 * hero, then large-screen hero, then cdp. For each one it writes an int flag, 0 for null, or 1
 * followed by the clip's own data. AutoPlayCreator reads the same flags in the same order through
 * Clip.CREATOR. Both sides must stay in step, or later fields get read from the wrong bytes.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AutoPlay(
    @SerializedName("heroMobile") val heroMobileClip: Clip?,
    @SerializedName("heroLargeScreen") val heroLargeScreenClip: Clip?,
    @SerializedName("cdp") val cdpClip: Clip?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (heroMobileClip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            heroMobileClip.writeToParcel(parcel, flags)
        }

        if (heroLargeScreenClip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            heroLargeScreenClip.writeToParcel(parcel, flags)
        }

        if (cdpClip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cdpClip.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class AutoPlayCreator : Parcelable.Creator<AutoPlay> {
        override fun createFromParcel(parcel: Parcel): AutoPlay {
            // Kotlin evaluates constructor arguments left to right, so the three reads take the
            // flags in the order they were written.
            return AutoPlay(
                if (parcel.readInt() == 0) null else Clip.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Clip.CREATOR.createFromParcel(parcel),

                if (parcel.readInt() == 0) null else Clip.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AutoPlay?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoPlay> = AutoPlayCreator()
    }
}
