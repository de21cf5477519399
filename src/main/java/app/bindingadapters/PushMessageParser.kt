/*
 * Turns the string map of a push message into a PushInfo and judges whether it can be used. type
 * and badgeCount are parsed to Int, and a missing key becomes -1. A value that is present but not
 * numeric throws from toInt. Every other field is copied as the raw string or null.
 */
package app.bindingadapters

import push.PushInfo

object PushMessageParser {
    fun parseMessage(data: Map<String, String>) = PushInfo(
        type = data["type"]?.toInt() ?: -1,
        message = data["msg"],
        data = data["data"],
        title = data["title"],
        pushRegistration = data["pushReg"],
        usePushImage = data["usePushImage"],
        pushImageUrl = data["pushImageUrl"],
        popupType = data["popupType"],
        popupImageUrl = data["popupImageUrl"],
        recvConfirm = data["recvConfirm"],
        receiveDate = data["receiveDate"],
        notificationId = data["notificationId"],
        playNotificationId = data["playNotificationId"],
        sound = data["sound"],
        badgeCount = data["badgeCount"]?.toInt() ?: -1
    )

    /**
     * A message whose type is missing (-1) or zero fails, as does one with empty or absent data or
     * msg.
     */
    fun isValid(info: PushInfo): Boolean = info.type > 0 && !info.data.isNullOrEmpty() && !info.message.isNullOrEmpty()
}
