package app.contentdetail.info

import androidx.annotation.StringRes

sealed class ContentDetailInfoItem(open val id: String, val type: ItemType) {

    /**
     * The default id is the simple class name, so all SynopsisItem items built with the default share
     * one id.
     */
    data class SynopsisItem(
        override val id: String = SynopsisItem::class.simpleName.toString(),
        val description: String
    ) : ContentDetailInfoItem(id, ItemType.SYNOPSIS)

    /**
     * The base constructor receives "$id:TagListItem", for example "genres:TagListItem", while this id
     * property still returns "genres".
     */
    data class TagListItem(
        override val id: String,
        @StringRes val titleResId: Int,
        val tags: List<String>
    ) : ContentDetailInfoItem("$id:${TagListItem::class.simpleName}", ItemType.TAG_LIST) {
        /**
         * onClick is declared outside the constructor, so equals, hashCode and copy ignore it. It
         * does nothing by default.
         */
        var onClick: () -> Unit = {}
    }

    data class AdditionalInfoItem(
        override val id: String = AdditionalInfoItem::class.simpleName.toString(),
        val description: String,
        val runningTime: String? = null,
        val ageRating: String? = null,
        val audios: List<String>,
        val languages: List<String>,
        val producers: List<String>,
        val composers: List<String>,
        val writers: List<String>,
    ) : ContentDetailInfoItem(id, ItemType.ADDITIONAL_INFO)

    enum class ItemType {
        SYNOPSIS,
        TAG_LIST,
        ADDITIONAL_INFO,
    }
}
