/*
 * Carries a list of audio options plus the original and selected choices, and implements
 * Parcelable by hand. writeToParcel writes options, original and selected in that order, and
 * ParcelCreator reads them back in the same order, so both sides must change together. CREATOR is
 * exposed as a static field through JvmField, which is where the Android framework looks for it.
 */
package app.content2

import android.os.Parcel
import android.os.Parcelable

data class CpSettingAudioOptions(
        val options: List<String>,
        private val original: String,
        val selected: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(this.options)
            out.writeString(this.original)
            out.writeString(this.selected)
        }

        class ParcelCreator : Parcelable.Creator<CpSettingAudioOptions> {
            /**
             * Each read uses !!, so a parcel holding a null list or a null string throws
             * NullPointerException here.
             */
            override fun createFromParcel(parcel: Parcel): CpSettingAudioOptions {
                return CpSettingAudioOptions(
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CpSettingAudioOptions?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CpSettingAudioOptions> = ParcelCreator()
        }
    }
