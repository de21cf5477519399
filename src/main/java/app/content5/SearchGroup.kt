/*
 * Holds one group of search results (a type, row title, total count, a ContentItem list and a card
 * flag) and gives it value equality and Parcelable support. writeToParcel and SearchGroupCreator
 * share a fixed order: the two strings, the total, the item count followed by each item, and then
 * the flag as an int. Changing one side requires the same change on the other.
 */
package app.content5

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class SearchGroup : Parcelable {
	@SerializedName("group_type") val groupType: String
	@SerializedName("group_row_title") val rowTitle: String
	/**
	 * This count comes from the JSON and is kept separately from contents.size. Both values are
	 * written to the parcel.
	 */
	@SerializedName("total_count") val totalCount: Int
	@SerializedName("contents") val contents: List<ContentItem>
	@SerializedName("showSearchCard") val showSearchCard: Boolean

	constructor(groupType: String, rowTitle: String, totalCount: Int, contents: List<ContentItem>, showSearchCard: Boolean) {
		this.groupType = groupType
		this.rowTitle = rowTitle
		this.totalCount = totalCount
		this.contents = contents
		this.showSearchCard = showSearchCard
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is SearchGroup) {
			return false
		}
		if (groupType != other.groupType) {
			return false
		}
		if (rowTitle != other.rowTitle) {
			return false
		}
		if (totalCount != other.totalCount) {
			return false
		}
		if (contents != other.contents) {
			return false
		}
		return showSearchCard == other.showSearchCard
	}

	/**
	 * Combines the same fields that equals compares, so equal groups produce equal hashes. The
	 * Boolean contributes 1 or 0.
	 */
	override fun hashCode(): Int {
		var result = groupType.hashCode()
		result = result * 31 + rowTitle.hashCode()
		result = result * 31 + totalCount
		result = result * 31 + contents.hashCode()
		result = result * 31 + if (showSearchCard) 1 else 0
		return result
	}

	override fun toString(): String {
		return "SearchGroup(groupType=$groupType, rowTitle=$rowTitle, totalCount=$totalCount, contents=$contents, showSearchCard=$showSearchCard)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(groupType)
		dest.writeString(rowTitle)
		dest.writeInt(totalCount)
		dest.writeInt(contents.size)
		for (contentItem in contents) {
			// writeParcelable records each item's class name, so the reader must supply a class
			// loader that can load ContentItem.
			dest.writeParcelable(contentItem, flags)
		}
		dest.writeInt(if (showSearchCard) 1 else 0)
	}

	class SearchGroupCreator : Parcelable.Creator<SearchGroup> {
		@Suppress("UNCHECKED_CAST")
		override fun createFromParcel(source: Parcel): SearchGroup {
			val groupType = source.readString()
			val rowTitle = source.readString()
			val totalCount = source.readInt()
			val contentSize = source.readInt()
			val contents: MutableList<ContentItem?> = ArrayList(contentSize)
			for (i in 0 until contentSize) {
				// SearchGroup's class loader is passed to resolve the class name that
				// writeParcelable recorded.
				contents.add(source.readParcelable(SearchGroup::class.java.getClassLoader()))
			}
			val showSearchCard = source.readInt() != 0
			// The unchecked cast assumes no item came back null. groupType and rowTitle must have
			// been written non-null, or !! throws.
			return SearchGroup(groupType!!, rowTitle!!, totalCount, contents as List<ContentItem>, showSearchCard)
		}

		override fun newArray(size: Int): Array<SearchGroup?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SearchGroup> = SearchGroupCreator()
	}
}
