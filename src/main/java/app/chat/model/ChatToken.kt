/*
 * Carries a chat token string and its expiry time as a Parcelable value, and Gson maps the fields
 * by their annotated names. equals and hashCode use both fields, and writeToParcel and
 * createFromParcel must keep the same order: token first, then expiresAt.
 */
package app.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChatToken(
    @field:SerializedName("token") val token: String,
    @field:SerializedName("expiresAt") val expiresAt: Long
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ChatToken -> return false
            token != other.token -> return false
            expiresAt != other.expiresAt -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + expiresAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatTokenData(token=" + token + ", expiresAt=" + expiresAt + ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeLong(expiresAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatToken> = object : Parcelable.Creator<ChatToken> {
            override fun createFromParcel(`in`: Parcel): ChatToken {
                // Reads in the order writeToParcel wrote, so !! throws only if the parcel holds a
                // null string where the token belongs, which this class never writes.
                return ChatToken(`in`.readString()!!, `in`.readLong())
            }

            override fun newArray(size: Int): Array<ChatToken?> {
                return arrayOfNulls(size)
            }
        }
    }
}
