package app.contentdetail.info

import androidx.annotation.StringRes

sealed class ContentDetailInfoItem(open val id: String, val type: ItemType) {

    /**
     * The default id is the simple class name, so all Synopsis items built with the default share
     * one id.
     */
    data class Synopsis(
        override val id: String = Synopsis::class.simpleName.toString(),
        val description: String
    ) : ContentDetailInfoItem(id, ItemType.SYNOPSIS)

    /**
     * The base constructor receives "$id:TagList", for example "genres:TagList", while this id
     * property still returns "genres".
     */
    data class TagList(
        override val id: String,
        @StringRes val titleResId: Int,
        val tags: List<String>
    ) : ContentDetailInfoItem("$id:${TagList::class.simpleName}", ItemType.TAG_LIST) {
        /**
         * onClick is declared outside the constructor, so equals, hashCode and copy ignore it. It
         * does nothing by default.
         */
        var onClick: () -> Unit = {}
    }

    data class AdditionalInfo(
        override val id: String = AdditionalInfo::class.simpleName.toString(),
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
