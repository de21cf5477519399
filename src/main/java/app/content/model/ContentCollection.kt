package app.content.model

import app.content.ResponseMeta
import app.model.ContentImages
import app.model.ContentTag
import com.google.gson.annotations.SerializedName

/**
 * 콘텐트 컬렉션
 * @param id 아이디
 * @param name 컬렉션 명
 * @param region 국가
 * @param description 설명
 * @param images 이미지
 * @param meta 메타정보
 * @param tags 태그
 * @param label 레이블
 */
data class ContentCollection(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("region") val region: String,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("images") val images: ContentImages?,
    @field:SerializedName("meta") val meta: ResponseMeta,
    @field:SerializedName("tags") val tags: List<ContentTag>?,
    @field:SerializedName("label") val label: String
)
