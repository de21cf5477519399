/*
 * Holds the age verification page URL, the success and failure URLs and optional request headers,
 * read from JSON and passed between Android components as a Parcelable. writeToParcel and the
 * creator must keep the same field order: three strings, a presence flag, then the header count
 * and the key/value pairs.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AgeVerificationData(
        @SerializedName("ageVerificationUrl")
        val ageVerificationUrl: String,
        @SerializedName("successUrl")
        val successUrl: String,
        @SerializedName("failureUrl")
        val failureUrl: String,
        var headers: HashMap<String, String>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ageVerificationUrl)
        dest.writeString(successUrl)
        dest.writeString(failureUrl)
        // A 0 flag marks null headers, so the reader can tell null apart from an empty map, which
        // is written as 1 followed by a size of 0.
        if (headers == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(headers!!.size)
            headers!!.entries.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR = AgeVerificationDataCreator()
    }

    class AgeVerificationDataCreator : Parcelable.Creator<AgeVerificationData> {
        override fun createFromParcel(source: Parcel): AgeVerificationData {
            val ageVerificationUrl = source.readString()!!
            val successUrl = source.readString()!!
            val failureUrl = source.readString()!!
            // Reads in exactly the order writeToParcel wrote. For example, flag 1 and size 2 are
            // followed by two key/value string pairs.
            val mapHeader: HashMap<String, String>? = if (source.readInt() == 0) {
                null
            }
            else {
                val size = source.readInt()
                val headerMap: HashMap<String, String> = HashMap(size)
                for (i in 0 until size) {
                    headerMap[source.readString()!!] = source.readString()!!
                }
                headerMap
            }
            return AgeVerificationData(ageVerificationUrl, successUrl, failureUrl, mapHeader)
        }

        override fun newArray(size: Int): Array<AgeVerificationData?> = arrayOfNulls(size)
    }
}
