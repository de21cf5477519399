/*
 * Carries the outcome of a review action: whether a new review was posted, the review itself and
 * an id to highlight. It is a Parcelable and also carries Gson field names through its
 * annotations. equals, hashCode and toString are written by hand over the same three fields.
 * CREATOR rebuilds instances by reading the parcel in the order writeToParcel wrote it.
 */
package com.telvilia.mobile.video.features.review

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import review.Review

class ReviewUpdateEvent(
    @SerializedName("isNewReviewPosted")
    val isNewReviewPosted: Boolean = false,
    @SerializedName("review")
    val review: Review? = null,
    @SerializedName("highlightedReviewId")
    val highlightedReviewId: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewUpdateEvent> = ReviewUpdateEventCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewUpdateEvent) return false
        if (isNewReviewPosted != other.isNewReviewPosted) return false
        if (review != other.review) return false
        if (highlightedReviewId != other.highlightedReviewId) return false
        return true
    }

    override fun hashCode(): Int {
        // For a posted event with no review and id "a", this gives 1, then 31, then 31*31 + 97 =
        // 1058.
        var result = if (isNewReviewPosted) 1 else 0
        result = 31 * result + (review?.hashCode() ?: 0)
        result = 31 * result + highlightedReviewId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReviewUpdateEvent(isNewReviewPosted=$isNewReviewPosted, review=$review, highlightedReviewId=$highlightedReviewId)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isNewReviewPosted) 1 else 0)
        out.writeParcelable(review, flags)
        out.writeString(highlightedReviewId)
    }

    class ReviewUpdateEventCreator : Parcelable.Creator<ReviewUpdateEvent> {
        override fun createFromParcel(parcel: Parcel): ReviewUpdateEvent {
            val isNewReviewPosted = parcel.readInt() != 0
            val review = parcel.readParcelable<Review>(ReviewUpdateEvent::class.java.classLoader)
            // The !! holds because writeToParcel always writes highlightedReviewId, which is
            // non-null.
            val highlightedReviewId = parcel.readString()!!
            return ReviewUpdateEvent(isNewReviewPosted, review, highlightedReviewId)
        }

        override fun newArray(size: Int): Array<ReviewUpdateEvent?> {
            return arrayOfNulls(size)
        }
    }
}
