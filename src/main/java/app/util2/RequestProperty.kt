/*
 * Holds request settings (client, URLs, headers, scope, timeout and more) as an immutable value
 * carried through Android Parcels. writeToParcel writes the fields in declaration order, the
 * header map as a count followed by key and value pairs, and the flag as an int. createFromParcel
 * must read them back in exactly that order. Every string read is asserted non-null, so a parcel
 * holding a null string fails on read.
 */
package app.util2

import android.os.Parcel
import android.os.Parcelable

data class RequestProperty(
    val clientId: String,
    val service: String,
    val audience: String,
    val requestHeader: Map<String, String>,
    val loginSessionUrl: String,
    val authorizationUrl: String,
    val tokenExchangeUrl: String,
    val callbackURL: String,
    val scope: String,
    val denyBrowserPackages: List<String>,
    val maxAge: String,
    val clientInfo: String,
    val logInfo: String,
    val extraParameters: String,
    val timeout: Int,
    val bypassSessionCreation: Boolean,
    val locale: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientId)
        out.writeString(service)
        out.writeString(audience)
        // The size goes first so requestHeader knows how many key/value pairs to read back.
        out.writeInt(requestHeader.size)
        for ((key, value) in requestHeader) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeString(loginSessionUrl)
        out.writeString(authorizationUrl)
        out.writeString(tokenExchangeUrl)
        out.writeString(callbackURL)
        out.writeString(scope)
        out.writeStringList(denyBrowserPackages)
        out.writeString(maxAge)
        out.writeString(clientInfo)
        out.writeString(logInfo)
        out.writeString(extraParameters)
        out.writeInt(timeout)
        // The boolean is stored as 1 or 0; reading treats any non-zero value as true.
        out.writeInt(if (bypassSessionCreation) 1 else 0)
        out.writeString(locale)
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field that the Parcelable contract
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<RequestProperty> {
        override fun createFromParcel(parcel: Parcel): RequestProperty =
            RequestProperty(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                requestHeader(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<RequestProperty?> = arrayOfNulls(size)

        private fun requestHeader(parcel: Parcel): Map<String, String> {
            val size = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written; keys and values are
            // read as nullable and then cast without checks.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                val value = parcel.readString()
                map[key] = value
            }
            @Suppress("UNCHECKED_CAST")
            return map as Map<String, String>

        }
    }
}
