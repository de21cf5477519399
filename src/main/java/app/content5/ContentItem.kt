/*
 * Holds one content entry that Gson maps from JSON through the SerializedName keys, and exposes it
 * through MediaItem2 overrides. Many overrides return a field with a different name: description
 * returns subType, displayName returns the JSON description, and link returns availability. The
 * class is also Parcelable. writeToParcel writes the fields in a fixed order, putting an int flag
 * (0 or 1) before each nullable object, list or Long, and a size before the elements of each list.
 * ContentItemCreator reads them back in exactly that sequence, so any added or reordered field
 * must be changed on both sides.
 */
package app.content5

import android.os.Parcel
import android.os.Parcelable
import app.model.Badge
import app.model.Channel2
import app.model.ContentImageUrls
import app.model.MediaItem2
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date

open class ContentItem : MediaItem2 {
	@SerializedName("id") final override val id: String
	@SerializedName("type") final override val type: String
	@SerializedName("sub_type") final override val subType: String
	@SerializedName("title") final override val title: String
	@SerializedName("title_canonical") final override val titleCanonical: String?
	@SerializedName("images") private val imagesUrl: ContentImageUrls
	@SerializedName("badge") final override val badge: Badge?
	@SerializedName("startAt") final override val startAt: Date?
	@SerializedName("endAt") final override val endAt: Date?
	@SerializedName("running_time_friendly") final override val runningTimeFriendly: String?
	@SerializedName("airing_date_friendly") final override val airingDateFriendly: String?
	@SerializedName("availability") final override val availability: String?
	@SerializedName("badges") final override val badges: List<Badge>?
	@SerializedName("description") private val description2: String?
	@SerializedName("ageRating") final override val ageRating: String?
	@SerializedName("releaseYear") private val releaseYear: String?
	@SerializedName("averageUserRating") private val averageUserRating: String?
	@SerializedName("totalUserRating") private val totalUserRating: Long?
	@SerializedName("seasonList") final override val seasonList: List<Int>?
	@SerializedName("channels") final override val channels: List<Channel2>?

	constructor(id: String, type: String, subType: String, title: String, titleCanonical: String?, imagesUrl: ContentImageUrls, badge: Badge?, startAt: Date?, endAt: Date?, runningTimeFriendly: String?, airingDateFriendly: String?, availability: String?, badges: List<Badge>?, description: String?, ageRating: String?, releaseYear: String?, averageUserRating: String?, totalUserRating: Long?, seasonList: List<Int>?, channels: List<Channel2>?) {
		// The constructor parameter named description is stored in description2, not in the
		// overriding description property.
		this.id = id
		this.type = type
		this.subType = subType
		this.title = title
		this.titleCanonical = titleCanonical
		this.imagesUrl = imagesUrl
		this.badge = badge
		this.startAt = startAt
		this.endAt = endAt
		this.runningTimeFriendly = runningTimeFriendly
		this.airingDateFriendly = airingDateFriendly
		this.availability = availability
		this.badges = badges
		this.description2 = description
		this.ageRating = ageRating
		this.releaseYear = releaseYear
		this.averageUserRating = averageUserRating
		this.totalUserRating = totalUserRating
		this.seasonList = seasonList
		this.channels = channels
	}

	override val backgroundId: String
		get() = id

	override val viewCount: String?
		get() = runningTimeFriendly

	override val releaseDate: Date?
		get() = startAt

	override val category: String?
		get() = ageRating

	/**
	 * Returns subType, not the JSON description, and isMovie depends on this.
	 */
	override val description: String
		get() = subType

	override val language: String?
		get() = airingDateFriendly

	override val backgroundIdValue: String
		get() = title

	override val slug: String?
		get() = titleCanonical

	override val kind: String
		get() = type

	override val link: String?
		get() = availability

	override val liveState: Badge?
		get() = badge

	override val actors: List<Badge>?
		get() = badges

	override fun isMovie(): Boolean {
		// This is a case-sensitive comparison of subType with "MOVIE". For example, a subType of
		// "movie" yields false.
		return description == "MOVIE"
	}

	override val episodes: List<Channel2>?
		get() = channels

	override val displayName: String?
		get() = description2

	override val expiry: Date?
		get() = endAt

	fun getAverageUserRating(): String? {
		return averageUserRating
	}

	/**
	 * The order here is the parcel format: id, type, subType, title, titleCanonical, images,
	 * badge, startAt, endAt, three friendly strings, badges, description, ageRating, releaseYear,
	 * averageUserRating, totalUserRating, seasonList, then channels.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// createFromParcel reads the first four strings back with !!, so a null in any of them
		// makes unparcelling throw.
		dest.writeString(id)
		dest.writeString(type)
		dest.writeString(subType)
		dest.writeString(title)
		dest.writeString(titleCanonical)
		imagesUrl.writeToParcel(dest, flags)
		// Presence flag: 0 means null and 1 means a badge follows. The reader branches on
		// readInt() == 0 before it reads the badge.
		if (badge == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			badge.writeToParcel(dest, flags)
		}
		// writeSerializable accepts null, so the dates need no flag. They come back through
		// readSerializable cast to Date?.
		dest.writeSerializable(startAt)
		dest.writeSerializable(endAt)
		dest.writeString(runningTimeFriendly)
		dest.writeString(airingDateFriendly)
		dest.writeString(availability)
		// A list writes a flag, then a count, then its elements. For example, two badges write 1,
		// 2 and then each badge, while an empty list writes 1, 0.
		if (badges == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(badges.size)
			for (element in badges) {
				element.writeToParcel(dest, flags)
			}
		}
		dest.writeString(description2)
		dest.writeString(ageRating)
		dest.writeString(releaseYear)
		dest.writeString(averageUserRating)
		// writeLong cannot encode null, so the Long gets its own presence flag.
		if (totalUserRating == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(totalUserRating)
		}
		if (seasonList == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(seasonList.size)
			for (element in seasonList) {
				dest.writeInt(element)
			}
		}
		if (channels == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(channels.size)
			for (element in channels) {
				element.writeToParcel(dest, flags)
			}
		}
	}

	fun getImages(): ContentImageUrls {
		return imagesUrl
	}

	fun getReleaseYear(): String? {
		return releaseYear
	}

	fun getTotalUserRating(): Long? {
		return totalUserRating
	}

	class ContentItemCreator : Parcelable.Creator<ContentItem> {
		override fun createFromParcel(parcel: Parcel): ContentItem {
			// Kotlin evaluates arguments left to right, so this argument order must match the
			// write sequence. Each readInt() == 0 check consumes a presence flag before the value
			// that follows it.
			return ContentItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(), ContentImageUrls.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel), parcel.readSerializable() as Date?, parcel.readSerializable() as Date?, parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else run {
				// The size prefix sets the ArrayList capacity and bounds the loop, so the reader
				// stops exactly where the next field begins.
				val size = parcel.readInt()
				val badges = ArrayList<Badge>(size)
				for (i in 0 until size) {
					badges.add(Badge.CREATOR.createFromParcel(parcel))
				}
				badges
			}, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong(), if (parcel.readInt() == 0) null else run {
				val size = parcel.readInt()
				val seasonList = ArrayList<Int>(size)
				for (i in 0 until size) {
					seasonList.add(parcel.readInt())
				}
				seasonList
			}, if (parcel.readInt() == 0) null else run {
				val size = parcel.readInt()
				val channels = ArrayList<Channel2>(size)
				for (i in 0 until size) {
					channels.add(Channel2.CREATOR.createFromParcel(parcel))
				}
				channels
			})
		}

		override fun newArray(size: Int): Array<ContentItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ContentItem> = ContentItemCreator()
	}
}
