/*
 * Extensions on the Brightcove Video model inspect its source collections and custom fields. They
 * pick DASH or HLS delivery, detect Widevine DRM, read a manifest expiry time from a token in the
 * DASH URL, and parse an aspect-ratio override. isManifestExpired relies on getManifestExpiryTime.
 */
package com.telvilia.mobile.video.features.player

import android.net.Uri
import android.util.Base64
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import logging.Logger

fun Video.resolvePlaybackDeliveryType(): DeliveryType {
    // DASH sources win, and HLS is consulted only when the DASH collection or its sources are
    // null; if no https URL is found, the result is DASH.
    val sources = getSourceCollectionByDeliveryType(DeliveryType.DASH)?.sources
        ?: getSourceCollectionByDeliveryType(DeliveryType.HLS)?.sources
    val url = sources?.find { it.url.startsWith("https") }?.url

    return if (url?.contains(".m3u8") == true) DeliveryType.HLS else DeliveryType.DASH
}

fun Video.supportsDeliveryTypeWithoutDrm(deliveryType: DeliveryType): Boolean {
    val sources = getSourceCollectionByDeliveryType(deliveryType)?.sources
    // True when the collection or its sources are missing, or when no source carries the Widevine
    // key system.
    return sources?.any { it.hasKeySystem("com.widevine.alpha") } != true
}

fun Video.getManifestExpiryTime(): Long {
    val manifestUrl = getSourceCollectionByDeliveryType(DeliveryType.DASH)
        ?.sources
        ?.find { it.url.startsWith("https") }
        ?.url
        ?.takeIf { it.contains("fastly_token") }

    return if (manifestUrl != null) {
        val fastlyToken = Uri.parse(manifestUrl)?.getQueryParameter("fastly_token")
        val decoded = Base64.decode(fastlyToken, Base64.DEFAULT).toString(Charsets.UTF_8)
        // Takes the hex text before the first underscore of the decoded token as seconds and
        // scales it to milliseconds; for example, a prefix of 3e8 gives 1000 s, which is 1000000
        // ms.
        java.lang.Long.parseLong(decoded.split("_").first(), 16) * 1000
    } else {
        0L
    }.also {
        Logger.log("Manifest expiry time: ${it}ms")
    }
}

@Suppress("UNCHECKED_CAST")
fun Video.getOverrideAspectRatio(): Float? {
    val aspectRatio = (properties["customFields"] as Map<String, Any>?)?.get("aspect_ratio")?.toString()
    return aspectRatio?.split(":")
        ?.let {
            if (it.size == 2) {
                val width = it[0].toFloat()
                // Returns height over width, so "16:9" gives 9 / 16 = 0.5625; a value without
                // exactly one colon gives null.
                it[1].toFloat() / width
            } else null
        }.also {
            if (aspectRatio != null) {
                Logger.log("override-aspect-ratio: $aspectRatio | $it")
            }
        }
}

val Video.isManifestExpired: Boolean
    get() {
        val currentTimeInMillis = System.currentTimeMillis()
        return getManifestExpiryTime().let {
           // An expiry of zero means no https DASH URL carrying a token was found, and it counts
           // as expired.
           it == 0L || currentTimeInMillis >= it
        }
    }
