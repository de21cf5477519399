/*
 * Holds one option's text, vote count and percentage, read from JSON with empty or zero defaults
 * and passed through a Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OptionInfo(
        @SerializedName("option")
        val option: String = "",
        @SerializedName("vote")
        var vote: Int = 0,
        @SerializedName("percent")
        val percent: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(option)
        dest.writeInt(vote)
        dest.writeInt(percent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = OptionInfoCreator()
    }

    class OptionInfoCreator : Parcelable.Creator<OptionInfo> {
        /**
         * Reads the arguments in the order they were written: the option string, then vote, then
         * percent.
         */
        override fun createFromParcel(source: Parcel) = OptionInfo(source.readString()!!, source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<OptionInfo?> = arrayOfNulls(size)
    }
}
