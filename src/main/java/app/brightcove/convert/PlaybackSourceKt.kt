/*
 * Maps a parsed Source2 to the playback Source2, taking codecs, profiles and the Widevine
 * license_url from its property map.
 */
package app.brightcove.convert

import app.metadata2.Source2

fun Source2.toPlaybackSource(): app.content2.Source2 {
    return app.content2.Source2(
        url,
        properties["codecs"] as? String,
        properties["profiles"] as? String,
        ((properties["key_systems"] as? HashMap<String?, Any?>)?.get("com.widevine.alpha") as? HashMap<String, Any>)?.get("license_url") as? String
    )
}
