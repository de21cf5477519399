/*
 * Describes one title in a room, mapped by Gson and parceled via Parcelize. Nullable properties
 * cover keys that may be missing or null, and parent nests another RoomContent of the same shape.
 */
package app.room

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key as fills the property type, and Parcelize writes a nested parent as a full
 * RoomContent. Only ageRatingLocalized is a var, so it can be reassigned after parsing; the other
 * fields change only through copy.
 */
@Parcelize
data class RoomContent (
  @SerializedName("id")
  val id: String,

  @SerializedName("title")
  val title: String,

  @SerializedName("assetId")
  val assetId: String,

  @SerializedName("dealID")
  val dealID: String,

  @SerializedName("region")
  val region: String,

  @SerializedName("ageRating")
  val ageRating: String,

  @SerializedName("ageRatingLocalized")
  var ageRatingLocalized: String?,

  @SerializedName("posterUrl")
  val posterUrl: String?,

  @SerializedName("backgroundUrl")
  val backgroundUrl: String?,

  @SerializedName("heroUrl")
  val heroUrl: String?,

  @SerializedName("heroLargeScreenUrl")
  val heroLargeScreenUrl: String?,

  @SerializedName("storyArtUrl")
  val storyArtUrl: String?,

  @SerializedName("titleTreatmentUrl")
  val titleTreatmentUrl: String?,

  @SerializedName("shortDescription")
  val shortDescription: String,

  @SerializedName("streamable")
  val streamable: Boolean,

  @SerializedName("downloadable")
  val downloadable: Boolean,

  @SerializedName("availability")
  val availability: String?,

  @SerializedName("contentType")
  val contentType: String,

  @SerializedName("addedBy")
  val addedBy: String?,

  @SerializedName("season")
  val season: Long?,

  @SerializedName("episode")
  val episode: Long?,

  @SerializedName("runningTime")
  val runningTime: Long?,

  @SerializedName("parent")
  val parent: RoomContent?,

  @SerializedName("as")
  val type: String,

  @SerializedName("averageUserRating")
  val averageUserRating: String,

  @SerializedName("releaseYear")
  val releaseYear: Int?,

  @SerializedName("seasonList")
  val seasonList: List<Int>?,

  ): Parcelable {
  // Returns 0 because no property holds a file descriptor.
  override fun describeContents(): Int {
    return 0
  }
}
