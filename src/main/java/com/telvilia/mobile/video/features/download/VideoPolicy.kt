package com.telvilia.mobile.video.features.download

import com.brightcove.player.model.Video

/** Who may play a video, from its "accessible_policy" custom field. */
class AccessiblePolicy(private val value: String?) {
    fun isAllowPremium(): Boolean = value.equals("premium", ignoreCase = true)
    fun isFreeWithAds(): Boolean = value.equals("free_with_ads", ignoreCase = true)
}

/** What kind of stream a video is, from its "streaming_content_type" custom field. */
class StreamingContentType(private val value: String?) {
    fun isTypeBasic(): Boolean = value.equals("basic", ignoreCase = true)
    fun isTypeTrailer(): Boolean = value.equals("trailer", ignoreCase = true)
}

private fun Video.customField(name: String): String? =
    (properties["customFields"] as? Map<*, *>)?.get(name)?.toString()

val Video.accessiblePolicy: AccessiblePolicy
    get() = AccessiblePolicy(customField("accessible_policy"))

val Video.streamingContentType: StreamingContentType
    get() = StreamingContentType(customField("streaming_content_type"))

fun Video.isFreeWithAds(): Boolean = accessiblePolicy.isFreeWithAds()
