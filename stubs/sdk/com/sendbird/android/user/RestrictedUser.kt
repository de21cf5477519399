// Stand-in for the Sendbird Chat SDK (com.sendbird.android.user): a banned or muted user, with the
// description given and when the restriction ends (-1: never).
package com.sendbird.android.user

class RestrictedUser(userId: String, nickname: String, val description: String?, val endAt: Long) :
    User(userId, nickname)
