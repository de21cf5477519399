/*
 * Turns raw Brightcove video JSON into playback sources, cue points and a preview thumbnail URL.
 * Callers pass either a string or a Gson JsonObject, which is re-serialized and re-parsed with
 * org.json. The source entry points all go through parseSources, which runs each "sources" element
 * through parseSource and keeps only https URLs. The thumbnail entry point goes through
 * parseTextTracks, which sends caption and metadata tracks to their own parsers and stores the
 * resulting lists in a shared map. copyExtraFields and convertJsonValue recursively copy unparsed
 * fields into plain HashMaps and ArrayLists, so they survive in a Source2's property map.
 */
package app.brightcove.convert

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import app.content2.CpSeekCuePoint
import com.brightcove.player.model.DeliveryType
import app.metadata2.Source2
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BcRawConverter {

    /**
     * Subclassing TypeToken keeps the generic List<CpSeekCuePoint> type at runtime, so Gson can
     * build a typed list despite erasure.
     */
    class CuePointTypeToken : TypeToken<List<CpSeekCuePoint>>()

    /**
     * Routes each track by its "kind" and always writes all three keys into map, as empty
     * collections when nothing matched. A JSONException on one track, such as a missing "src" or
     * "kind", is logged and the loop moves on to the next track.
     */
    private fun parseTextTracks(
        array: JSONArray,
        map: java.util.HashMap<String, Any?>
    ) {
        val parsedCaptionSources =
            ArrayList<Pair<Uri, Track>>()

        /**
         * Keyed by lowercased language, so a later track with the same language replaces the
         * earlier label.
         */
        val parsedCaptionLanguageLabels = HashMap<String, String>()
        val parsedPreviewThumbnailSources =
            ArrayList<ImageSource>()

        var i = 0
        val length = array.length()
        while (i < length) {
            try {
                val textTrack = array.getJSONObject(i)
                val src = textTrack.getString("src")
                // getString already throws on a missing src, so this check only skips tracks whose
                // src is present but empty.
                if (!TextUtils.isEmpty(src)) {
                    when (textTrack.getString("kind")) {
                        "captions", "subtitles" ->
                            parseCaptionTrack(
                                textTrack,
                                src,
                                parsedCaptionSources,
                                parsedCaptionLanguageLabels
                            )

                        "metadata" ->
                            parseThumbnail(
                                textTrack,
                                src,
                                parsedPreviewThumbnailSources
                            )

                        else -> {}
                    }
                }
            } catch (e: JSONException) {
                Log.w("BcRawConverter", "There was a problem parsing a text track", e)
            }
            i++
        }
        /**
         * getPreviewThumbnailUrl reads "previewThumbnailSources" back from this map, so the key
         * names must stay in step with it.
         */
        map["captionSources"] = parsedCaptionSources
        map["textLanguages"] = parsedCaptionLanguageLabels
        map["previewThumbnailSources"] = parsedPreviewThumbnailSources
    }

    /**
     * Parse a single source from the 'sources' array in the Json data. If the source url is
     * protocol-relative, this method gives it the 'https:' scheme.
     */
    private fun parseSource(json: JSONObject): Source2? {
        val properties = HashMap<String, Any?>()
        // A missing or null src falls through to the final return null, so no Source2 is built.
        if (json.isNull("src")) {
            Log.w("BcRawConverter", "Ignoring source without a src: $json")
        } else {
            val src = json.getString("src")
            val httpsUrl = toHttpsUrl(src)
            // Save the source URL, with the https scheme if it was protocol-relative.
            properties["url"] = httpsUrl

            // Reject sources whose profiles are HbbTV or DVB ones.
            if (!json.isNull("profiles")) {
                // The URL was already stored in properties, but returning null here drops the
                // whole source, so the URL is discarded with it.
                if (json.getString("profiles").startsWith("urn:hbbtv")
                    || json.getString("profiles").startsWith("urn:dvb")
                ) {
                    Log.w("BcRawConverter", "Ignoring profiles: " + json.getString("profiles"))
                    return null
                }
            }

            // Parse the DRM key systems information if it exists.
            if (!json.isNull("key_systems")) {
                val keySystemsJsonField =
                    json.getJSONObject("key_systems")
                val keySystems = HashMap<String, Any?>()
                // An empty skip set copies every key system, and each one's nested object becomes
                // a HashMap; toPlaybackSource later reads "license_url" from the Widevine entry.
                copyExtraFields(keySystemsJsonField, keySystems, setOf<String>())
                // Reject any source that doesn't have com.widevine.alpha.
                if (!keySystems.containsKey("com.widevine.alpha")) {
                    // Builds a space-separated list of the rejected key system names, used only in
                    // the log message.
                    val unsupportedScheme = StringBuilder()
                    for (s in keySystems.keys) {
                        unsupportedScheme.append(" ").append(s)
                    }
                    Log.w(
                        "BcRawConverter",
                        "Ignoring a source that contains an unsupported DRM scheme. "
                                + "DRM Scheme(s) in this Source:" + unsupportedScheme
                    )
                    return null
                }
            }

            // Parse the container type in this source if it exists.
            if (!json.isNull("container")) {
                // Container names are matched ignoring case; any unlisted container still sets
                // deliveryType, to UNKNOWN.
                val container = json.getString("container")
                if (container.equals("mp4", ignoreCase = true)) {
                    properties["deliveryType"] =
                        DeliveryType.MP4
                } else if (container.equals("m2ts", ignoreCase = true)) {
                    properties["deliveryType"] =
                        DeliveryType.HLS
                } else if (container.equals("flv", ignoreCase = true)) {
                    properties["deliveryType"] =
                        DeliveryType.FLV
                } else if (container.equals("wvm", ignoreCase = true)) {
                    properties["deliveryType"] =
                        DeliveryType.WVM
                } else if (container.equals("m4f", ignoreCase = true)) {
                    properties["deliveryType"] =
                        DeliveryType.DASH
                } else {
                    properties["deliveryType"] =
                        DeliveryType.UNKNOWN
                }
            }

            // Parse the type property of this source.
            if (!json.isNull("type")) {
                // Runs after the container check, so a DASH or HLS MIME type overrides it:
                // container "mp4" with type "application/x-mpegURL" ends as HLS. Any other type
                // keeps the container's value.
                val type = json.getString("type")
                if (type.equals("application/dash+xml", ignoreCase = true)) {
                    properties["deliveryType"] =
                        DeliveryType.DASH
                } else if (type.equals("application/x-mpegURL", ignoreCase = true) ||
                    type.equals("application/vnd.apple.mpegurl", ignoreCase = true)
                ) {
                    properties["deliveryType"] =
                        DeliveryType.HLS
                }
            }

            // Parse the average bit rate of this source.
            if (!json.isNull("avg_bitrate")) {
                // getInt throws on a non-numeric value, and nothing here catches it, so the
                // exception leaves parseSource.
                properties["bitRate"] =
                    json.getInt("avg_bitrate")
            }

            // Parse the Codecs information if it exists.
            if (!json.isNull("codecs")) {
                val codecs = json.getString("codecs")
                properties["codecs"] = codecs
            }

            // Parse the joc information if it exists.
            if (!json.isNull("has_joc")) {
                properties["has_joc"] = json.getBoolean("has_joc")
            }

            // The encryption map is stored only when method is exactly "aes-128", with case
            // mattering. key_rotation is added only if it parses as a boolean; otherwise the map
            // is stored without it.
            if (!json.isNull("encryption")) {
                val encryptionJson = json.getJSONObject("encryption")
                val encryptionMap = HashMap<String, Any>()
                if (encryptionJson.has("method")) {
                    val method = encryptionJson.getString("method")
                    if ("aes-128" == method) {
                        encryptionMap["method"] = method
                        if (encryptionJson.has("key_rotation")) {
                            try {
                                val keyRotation =
                                    encryptionJson.getBoolean("key_rotation")
                                encryptionMap["key_rotation"] = keyRotation
                            } catch (e: JSONException) {
                                Log.e(
                                    "BcRawConverter",
                                    "Invalid value found for key_rotation, not adding this value to the Source properties"
                                )
                            }
                        }
                        properties["encryption"] = encryptionMap
                    } else {
                        Log.e(
                            "BcRawConverter",
                            "Invalid value found for Source encryption method, not adding this value to the Source properties"
                        )
                    }
                } else {
                    Log.e(
                        "BcRawConverter",
                        "Source encryption method not found, not adding this value to the Source properties"
                    )
                }
            }

            // Create a copy of any additional unknown fields.
            val alreadyParsed = HashSet<String>(4)
            // "profiles", "key_systems", "codecs" and "has_joc" are not skipped, so they are
            // copied again as extra fields. toPlaybackSource reads "profiles" and "key_systems"
            // from these copies.
            alreadyParsed.add("src")
            alreadyParsed.add("container")
            alreadyParsed.add("type")
            alreadyParsed.add("avg_bitrate")
            alreadyParsed.add("encryption")
            copyExtraFields(json, properties, alreadyParsed)
            return Source2(properties)
        }
        // Source does not have a valid Url
        return null
    }

    /**
     * Returns a HashSet, so iteration order does not follow the JSON array. Sources that Source2
     * treats as equal collapse into one entry.
     */
    private fun parseSources(json: JSONObject): Set<Source2> {
        val sources = HashSet<Source2>()
        val sourcesJson = json.optJSONArray("sources")
        if (sourcesJson != null) {
            var i = 0
            val length = sourcesJson.length()
            while (i < length) {
                // getJSONObject throws if an element is not an object, and the exception
                // propagates to the caller.
                val sourceJson = sourcesJson.getJSONObject(i)
                val source =
                    parseSource(sourceJson)
                if (source != null) {
                    val sourceUrl = source.url
                    if (sourceUrl.startsWith("https://")) {
                        sources.add(source)
                    }
                }
                i++
            }
        }
        return sources
    }

    /** The first source's URL in the raw Brightcove JSON, or null when there is no JSON or no source. */
    fun toPlaybackUri(bcRawData: String?): String? = bcRawData?.let { parseFirstSourceUrl(JSONObject(it)) }

    private fun parseFirstSourceUrl(bcRawJsonObject: JSONObject): String? {
        // "First" means first in the HashSet's iteration order, not necessarily the first entry in
        // the JSON array.
        return parseSources(bcRawJsonObject).firstOrNull()?.url
    }

    /**
     * Returns a URL with the 'https' protocol scheme.
     */
    private fun toHttpsUrl(url: String): String {
        if (url.startsWith("//")) {
            return "https:$url"
        }
        return url
    }

    /**
     * Recurses through nested JSON. Objects become HashMaps through copyExtraFields, which drops
     * null values and empty keys. Arrays become ArrayLists with every element converted, nulls
     * included. Any other value is returned as it is.
     */
    private fun convertJsonValue(obj: Any): Any? {
        val converted: Any?
        if (obj is JSONObject) {
            converted = HashMap<String, Any?>()
            copyExtraFields(obj, converted, emptySet<String>())
        } else if (obj is JSONArray) {
            val array = ArrayList<Any?>()
            var i = 0
            val length = obj.length()
            while (i < length) {
                val value = obj[i]
                array.add(convertJsonValue(value))
                i++
            }
            converted = array
        } else {
            converted = obj
        }
        return converted
    }

    private fun parseCaptionTrack(
        textTrack: JSONObject,
        src: String,
        captionSources: MutableList<Pair<Uri, Track>>,
        captionLanguageLabels: MutableMap<String, String>
    ) {
        // A missing mime_type, srclang or label falls back to "text/unknown", "en" or "". Only a
        // non-boolean "default" can throw here.
        try {
            var mimeType = "text/unknown"
            if (!textTrack.isNull("mime_type")) {
                mimeType = textTrack.getString("mime_type")
            }
            var language = "en"
            if (!textTrack.isNull("srclang")) {
                language = textTrack.getString("srclang")
            }
            var label = ""
            if (!textTrack.isNull("label")) {
                label = textTrack.getString("label")
            }
            val hasInBandMetadataTrackDispatchType =
                !textTrack.isNull("in_band_metadata_track_dispatch_type")
            val isDefault = if (!(textTrack.isNull("default"))) {
                textTrack.getBoolean("default")
            } else false

            val format = Track.builder()
                .setType(mimeType)
                .setLanguage(language)
                .setLabel(label)
                .setHasInBandMetadataTrackDispatchType(hasInBandMetadataTrackDispatchType)
                .setIsDefault(isDefault)
                .build()
            val uri = Uri.parse(src)
            captionSources.add(Pair.create(uri, format))
            // The language is lowercased with the device's default locale before it is used as the
            // map key.
            captionLanguageLabels.put(format.language.lowercase(Locale.getDefault()), format.label)
        } catch (e: JSONException) {
            Log.w("BcRawConverter", "There was a problem parsing a text track", e)
        }
    }

    /**
     * Only metadata tracks labelled exactly "thumbnails" are kept. A missing label, width or
     * height throws, and the track is logged and skipped.
     */
    private fun parseThumbnail(
        textTrack: JSONObject,
        src: String,
        previewThumbnailSources: MutableList<ImageSource>
    ) {
        try {
            val label = textTrack.getString("label")
            if ("thumbnails" == label) {
                val thumbnailWidth = textTrack.getInt("width")
                val thumbnailHeight = textTrack.getInt("height")
                // -1 stands in when the track has no bandwidth value.
                var thumbnailBandwidth = -1
                if (!textTrack.isNull("bandwidth")) {
                    thumbnailBandwidth = textTrack.getInt("bandwidth")
                } else {
                    Log.w(
                        "BcRawConverter",
                        "Preview thumbnail object has a missing bandwidth value. The bandwidth "
                                + "value will be set to UNDEFINED."
                    )
                }
                previewThumbnailSources.add(
                    ImageSource(
                        Uri.parse(src),
                        thumbnailWidth,
                        thumbnailHeight,
                        thumbnailBandwidth
                    )
                )
            }
        } catch (e: JSONException) {
            Log.w("BcRawConverter", "There was a problem parsing a text track", e)
        }
    }

    /**
     * Returns an empty list when the input or its "cue_points" member is absent. Otherwise the
     * member is re-serialized and deserialized through Gson, called via the New Relic
     * instrumentation wrapper.
     */
    fun getCuePoints(bcRawData: JsonObject?): List<CpSeekCuePoint> {
        if (bcRawData == null) {
            return emptyList<CpSeekCuePoint>()
        }

        val gson =
            Gson()
        val cuePointArray = bcRawData["cue_points"] ?: return emptyList<CpSeekCuePoint>()
        val jsonString: String = cuePointArray.toString()
        return GsonInstrumentation.fromJson<List<CpSeekCuePoint>>(gson, jsonString, CuePointTypeToken().type)
    }

    /**
     * Parses the text tracks and returns the URI of the first preview thumbnail with an https
     * scheme, or null if there is none.
     */
    fun getPreviewThumbnailUrl(json: JsonObject?): String? {
        if (json == null) {
            return null
        }
        val cuePointObject = JSONObject(json.toString())
        val auxPropertyFields = java.util.HashMap<String, Any?>()
        if (!cuePointObject.isNull("text_tracks")) {
            parseTextTracks(
                cuePointObject.getJSONArray("text_tracks"),
                auxPropertyFields
            )
        }


        // The safe cast yields null when the key is absent, and the next line turns that into an
        // empty list.
        var previewThumbnailSources =
            auxPropertyFields["previewThumbnailSources"] as? List<ImageSource>
        previewThumbnailSources =
            previewThumbnailSources ?: emptyList()
        return previewThumbnailSources
            .firstOrNull {
                it.uri.scheme == "https"
            }?.uri?.toString()
    }

    /**
     * The Gson object is converted to org.json through its string form. Each parsed source is then
     * mapped with toPlaybackSource, in set order.
     */
    fun getSources(bcRawJsonObject: JsonObject?): List<app.content2.Source2> {
        if (bcRawJsonObject == null) {
            return emptyList()
        }
        return parseSources(JSONObject(bcRawJsonObject.toString())).map { it.toPlaybackSource() }
    }

    /**
     * Entries are written into properties and overwrite any existing value with the same key. Keys
     * that are empty, null-valued or listed in fieldsToSkip are left out.
     */
    @Throws(JSONException::class)
    fun copyExtraFields(
        json: JSONObject, properties: MutableMap<String, Any?>, fieldsToSkip: Set<String>
    ) {
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val someKey = iterator.next()
            if (someKey.isNotEmpty() &&
                !json.isNull(someKey) &&
                !fieldsToSkip.contains(someKey)
            ) {
                properties[someKey] = convertJsonValue(json[someKey])
            }
        }
    }

    /**
     * Same result as toPlaybackUri; malformed JSON throws JSONException from the JSONObject
     * constructor.
     */
    fun getFirstSourceUrl(bcRawString: String?): String? {
        if (bcRawString == null) return null
        return parseFirstSourceUrl(JSONObject(bcRawString))
    }

}
