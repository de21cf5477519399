/*
 * Holds the ids a user follows, read by Gson from the followeeIds key, with value equality over
 * that list.
 */
package app.state

import com.google.gson.annotations.SerializedName

class FollowState(
    @SerializedName("followeeIds")
    val followeeIds: List<String>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowState) return false

        if (followeeIds != other.followeeIds) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, in line with equals, which treats two null lists as equal.
        return followeeIds?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FollowState(followingItems=$followeeIds)"
    }
}
