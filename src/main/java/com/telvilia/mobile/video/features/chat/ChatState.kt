/*
 * Chat lifecycle state, made Parcelable by writing the constant's name as a string.
 */
package com.telvilia.mobile.video.features.chat

import android.os.Parcel
import android.os.Parcelable

enum class ChatState : Parcelable {
    READY, ACTIVE, ENDED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ChatState>  {
        override fun createFromParcel(parcel: Parcel): ChatState {
            // The `!!` throws on a null string, and valueOf throws on an unknown name, so writing
            // and reading must stay in step.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ChatState?> {
            return arrayOfNulls(size)
        }
    }

}
