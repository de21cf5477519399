/*
 * Holds one push message, which Gson maps from JSON through the serialized names and which
 * hand-written code passes through an Android Parcel. A Parcel has no keys, so writeToParcel and
 * PushInfoCreator.createFromParcel must keep the same field order and types; changing one without
 * the other shifts every later value. toString prints the JSON key names rather than the Kotlin
 * property names.
 */
package push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only type and badgeCount are required ints; silentMode defaults to false, and every other field
 * is a nullable string that defaults to null.
 */
data class PushInfo (
        @SerializedName("type") val type : Int                                          // 전송타입
        ,@SerializedName("msg") val message : String? = null                             // 설명
        ,@SerializedName("data") val data : String? = null
        ,@SerializedName("title") val title : String? = null                             // 타이틀
        ,@SerializedName("pushReg") val pushRegistration : String? = null                            // Push등록여부
        ,@SerializedName("usePushImage") val usePushImage : String? = null                      // Push이미지 사용여부
        ,@SerializedName("pushImageUrl") val pushImageUrl : String? = null
        ,@SerializedName("popupType") val popupType : String? = null
        ,@SerializedName("popupImageUrl") val popupImageUrl : String? = null
        ,@SerializedName("recvConfirm") val recvConfirm : String? = null                       // 수신확인
        ,@SerializedName("receiveDate") val receiveDate : String? = null                       // 수신일시
        ,@SerializedName("notificationId") val notificationId : String? = null                     // notification ID
        ,@SerializedName("playNotificationId") val playNotificationId : String? = null
        ,@SerializedName("sound") val sound : String? = null
        ,@SerializedName("badgeCount") val badgeCount : Int                                     // 앱 아이콘 badge
        ,@SerializedName("silentMode") val silentMode : Boolean = false
        ,@SerializedName("channelId") val channelId : String? = null
) : Parcelable {

        override fun toString(): String {
                // The labels msg and pushReg match the JSON keys, not the properties message and
                // pushRegistration.
                return "PushInfo(type=$type, msg=$message, data=$data, title=$title, pushReg=$pushRegistration, " +
                        "usePushImage=$usePushImage, pushImageUrl=$pushImageUrl, popupType=$popupType, " +
                        "popupImageUrl=$popupImageUrl, recvConfirm=$recvConfirm, receiveDate=$receiveDate, " +
                        "notificationId=$notificationId, playNotificationId=$playNotificationId, " +
                        "sound=$sound, badgeCount=$badgeCount, silentMode=$silentMode, channelId=$channelId)"
        }

        // 0 means none of the written values is a file descriptor.
        override fun describeContents(): Int = 0

        // Writes all 17 properties in constructor order: ints for type and badgeCount, an int for
        // silentMode and strings for the rest, where writeString also carries nulls.
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                out.writeInt(type)
                out.writeString(message)
                out.writeString(data)
                out.writeString(title)
                out.writeString(pushRegistration)
                out.writeString(usePushImage)
                out.writeString(pushImageUrl)
                out.writeString(popupType)
                out.writeString(popupImageUrl)
                out.writeString(recvConfirm)
                out.writeString(receiveDate)
                out.writeString(notificationId)
                out.writeString(playNotificationId)
                out.writeString(sound)
                out.writeInt(badgeCount)
                // The boolean goes in as 1 or 0, and reading it back treats any non-zero value as
                // true.
                out.writeInt(if (silentMode) 1 else 0)
                out.writeString(channelId)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PushInfo> = PushInfoCreator()
        }

        class PushInfoCreator : Parcelable.Creator<PushInfo> {

                override fun createFromParcel(`in`: Parcel): PushInfo {
                        // Reads values by position in the order writeToParcel wrote them and
                        // passes each to the constructor in declaration order, so the default for
                        // silentMode is never used here.
                        return PushInfo(
                                `in`.readInt(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readString(),
                                `in`.readInt(),
                                `in`.readInt() != 0,
                                `in`.readString())
                }

                /**
                 * Every slot of the new array starts as null.
                 */
                override fun newArray(size: Int): Array<PushInfo?> {
                        return arrayOfNulls(size)
                }
        }
}
