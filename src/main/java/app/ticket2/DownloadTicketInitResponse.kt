/*
 * Response carrying verification, success and failure URLs plus optional headers, read from JSON
 * by Gson and passed around as a Parcelable. Gson fills verificationUrl from either
 * idVerificationUrl or ageVerificationUrl, while headers maps by its own field name. The parcel
 * holds three strings and a presence flag. When headers exist, a count and then key and value
 * pairs follow.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DownloadTicketInitResponse(
    @SerializedName(value = "idVerificationUrl", alternate = ["ageVerificationUrl"]) val verificationUrl: String? = null,
    @SerializedName("successUrl") val successUrl: String? = null,
    @SerializedName("failureUrl") val failureUrl: String? = null,
    var headers: HashMap<String, String>? = null
) : Parcelable {
    /**
     * Mirrors writeToParcel, where any non-zero flag means a count and pairs follow. A null key or
     * value read back throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
            .takeUnless {
                it == 0
            }
            ?.run {
                val size = parcel.readInt()
                val hashMap = HashMap<String, String>(size)
                for (i in 0 until size) {
                    val pKey = parcel.readString()
                    val pVal = parcel.readString()
                    hashMap[pKey!!] = pVal!!
                }
                hashMap
            }
    )

    /**
     * Example: headers {A=1} write 1, 1, A, 1, while null headers write only 0. Pair order follows
     * the HashMap's iteration order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(verificationUrl)
        parcel.writeString(successUrl)
        parcel.writeString(failureUrl)
        parcel.run {
            headers?.also {
                writeInt(1)
                writeInt(headers!!.size)
                headers!!.map {
                    writeString(it.key)
                    writeString(it.value)
                }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadTicketInitResponse> {
        override fun createFromParcel(parcel: Parcel): DownloadTicketInitResponse {
            return DownloadTicketInitResponse(parcel)
        }

        override fun newArray(size: Int): Array<DownloadTicketInitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
