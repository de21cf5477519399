// Stand-in for the Sendbird Chat SDK (com.sendbird.android.params): what every new message carries.
// The mention and push types are the app's own copies of the SDK enums (app.message).
package com.sendbird.android.params

import app.message.MentionType
import app.message.NotificationOption

abstract class BaseMessageCreateParams {
    var data: String? = null
    var customType: String? = null
    var mentionType: MentionType = MentionType.USERS
    var mentionedUserIds: List<String>? = null
    var parentMessageId: Long = 0
    var replyToChannel: Boolean = false
    var pushNotificationDeliveryOption: NotificationOption = NotificationOption.DEFAULT
    var isPinnedMessage: Boolean = false
}
