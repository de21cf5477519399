// Stand-in for the Sendbird Chat SDK (com.sendbird.android.user): a chat user.
package com.sendbird.android.user

open class User(val userId: String, nickname: String) {
    var nickname: String = nickname
        internal set

    override fun equals(other: Any?): Boolean = other is User && other.userId == userId

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "User{userId=$userId, nickname=$nickname}"
}
