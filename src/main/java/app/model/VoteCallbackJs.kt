/*
 * Carries vote callback flags plus an optional message and error code, read from JSON and passed
 * as a Parcelable.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VoteCallbackJs(
    @SerializedName("copyToClipboard")
    val copyToClipboard: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("submissionStatus")
    val submissionStatus: Boolean,
    @SerializedName("voteClosedCTAClicked")
    val voteClosedCTAClicked: Boolean,
    @SerializedName("errorCode")
    val errorCode: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoteCallbackJs> = object : Parcelable.Creator<VoteCallbackJs> {
            override fun createFromParcel(parcel: Parcel): VoteCallbackJs {
                // Reads in write order: int, string, int, int, string. Each int becomes true when
                // nonzero, and the two strings may come back null.
                return VoteCallbackJs(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<VoteCallbackJs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Each boolean is written as 1 or 0 around the nullable strings. Reordering these
            // lines without the same change in createFromParcel would shift every later field.
            writeInt(if (copyToClipboard) 1 else 0)
            writeString(message)
            writeInt(if (submissionStatus) 1 else 0)
            writeInt(if (voteClosedCTAClicked) 1 else 0)
            writeString(errorCode)
        }
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "VoteCallbackJs(copyToClipboard=$copyToClipboard, message=$message, submissionStatus=$submissionStatus, voteClosedCTAClicked=$voteClosedCTAClicked, errorCode=$errorCode)"
    }
}
