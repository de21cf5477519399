// Stand-in for the Brightcove Player SDK (com.brightcove.player.edge): builds a Video from a Playback API video object: "id", "name",
// "duration" (ms), "poster" (as stillImageUri), "custom_fields" (as customFields), the caption and subtitle
// "text_tracks" (as textLanguages, language to label) and the "sources" (src, type, key_systems) grouped by delivery type.
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class VideoParser {
    private VideoParser() {
    }

    public static Video buildVideoFromJSON(JSONObject json, EventEmitter eventEmitter) {
        Map<String, Object> properties = new HashMap<>();
        for (String key : new String[]{"id", "name", "description", "reference_id"}) {
            if (json.has(key) && !json.isNull(key)) {
                properties.put(key, json.optString(key));
            }
        }
        if (json.has("duration")) {
            properties.put("duration", json.optInt("duration", -1));
        }
        if (json.has("poster") && !json.isNull("poster")) {
            properties.put("stillImageUri", json.optString("poster"));
        }
        JSONObject customFields = json.optJSONObject("custom_fields");
        if (customFields != null) {
            properties.put("customFields", toMap(customFields));
        }
        Map<String, String> textLanguages = new LinkedHashMap<>();
        JSONArray textTracks = json.optJSONArray("text_tracks");
        for (int i = 0; textTracks != null && i < textTracks.length(); i++) {
            JSONObject t = textTracks.optJSONObject(i);
            String kind = t == null ? "" : t.optString("kind");
            if (("captions".equals(kind) || "subtitles".equals(kind)) && !t.optString("src").isEmpty()) {
                textLanguages.put(t.optString("srclang", "en"), t.optString("label"));
            }
        }
        properties.put("textLanguages", textLanguages);
        Map<DeliveryType, Set<Source>> byType = new LinkedHashMap<>();
        JSONArray sources = json.optJSONArray("sources");
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject s = sources.optJSONObject(i);
            String src = s == null ? null : s.optString("src", null);
            if (src == null || src.isEmpty()) {
                continue;
            }
            DeliveryType type = deliveryType(s.optString("type", ""), src);
            Map<String, Object> sourceProperties = new HashMap<>();
            JSONObject keySystems = s.optJSONObject("key_systems");
            if (keySystems != null) {
                sourceProperties.put("key_systems", toMap(keySystems));
            }
            byType.computeIfAbsent(type, t -> new LinkedHashSet<>()).add(new Source(src, type, sourceProperties));
        }
        Map<DeliveryType, SourceCollection> collections = new LinkedHashMap<>();
        for (Map.Entry<DeliveryType, Set<Source>> e : byType.entrySet()) {
            collections.put(e.getKey(), new SourceCollection(e.getValue(), e.getKey()));
        }
        return new Video(properties, collections);
    }

    private static DeliveryType deliveryType(String mimeType, String url) {
        switch (mimeType.toLowerCase(java.util.Locale.ROOT)) {
            case "application/dash+xml":
                return DeliveryType.DASH;
            case "application/x-mpegurl":
            case "application/vnd.apple.mpegurl":
                return DeliveryType.HLS;
            case "video/mp4":
                return DeliveryType.MP4;
            default:
                return Video.detectDeliveryType(url);
        }
    }

    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
