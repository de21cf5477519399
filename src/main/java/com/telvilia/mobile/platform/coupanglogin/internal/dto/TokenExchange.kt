/*
 * Parcelable carrier for an access token, session key, legacy session info, login info and nonce,
 * all of them optional strings.
 */
package com.telvilia.mobile.platform.coupanglogin.internal.dto

import android.os.Parcel
import android.os.Parcelable

data class TokenExchange(
    val accessToken: String? = null,
    val sessionKey: String? = null,
    val legacySessionInfo: String? = null,
    val loginInfo: String? = null,
    val nonce: String? = null
) : Parcelable {
    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back by position, so
     * swapping two writes would silently swap, for example, accessToken and sessionKey.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.accessToken)
        out.writeString(this.sessionKey)
        out.writeString(this.legacySessionInfo)
        out.writeString(this.loginInfo)
        out.writeString(this.nonce)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TokenExchange> = ParcelCreator()
    }

    internal class ParcelCreator : Parcelable.Creator<TokenExchange> {
        override fun createFromParcel(parcel: Parcel): TokenExchange =
            TokenExchange(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TokenExchange?> {
            return arrayOfNulls(size)
        }
    }
}
