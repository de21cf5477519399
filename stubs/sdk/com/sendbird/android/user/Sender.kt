// Stand-in for the Sendbird Chat SDK (com.sendbird.android.user): the user who sent a message.
package com.sendbird.android.user

class Sender(userId: String, nickname: String) : User(userId, nickname)
