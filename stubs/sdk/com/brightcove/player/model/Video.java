// Stand-in for the Brightcove Player SDK (com.brightcove.player.model): a video, its properties (id, name, duration in ms, ...) and
// its sources by delivery type.
package com.brightcove.player.model;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Video {
    private final Map<String, Object> properties;
    private final Map<DeliveryType, SourceCollection> sourceCollections;

    public Video(Map<String, Object> properties, Map<DeliveryType, SourceCollection> sourceCollections) {
        this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
        this.sourceCollections = sourceCollections == null ? new LinkedHashMap<>() : new LinkedHashMap<>(sourceCollections);
    }

    public static Video createVideo(String url) {
        return createVideo(url, detectDeliveryType(url));
    }

    public static Video createVideo(String url, DeliveryType deliveryType) {
        Map<DeliveryType, SourceCollection> collections = new LinkedHashMap<>();
        LinkedHashSet<Source> sources = new LinkedHashSet<>();
        sources.add(new Source(url, deliveryType));
        collections.put(deliveryType, new SourceCollection(sources, deliveryType));
        return new Video(null, collections);
    }

    /** The delivery type a URL's path ends with: .m3u8 HLS, .mpd DASH, .mp4 MP4, else UNKNOWN. */
    public static DeliveryType detectDeliveryType(String url) {
        if (url == null) {
            return DeliveryType.UNKNOWN;
        }
        String path = url.toLowerCase(Locale.ROOT);
        int end = path.indexOf('?');
        path = end < 0 ? path : path.substring(0, end);
        if (path.endsWith(".m3u8")) {
            return DeliveryType.HLS;
        }
        if (path.endsWith(".mpd")) {
            return DeliveryType.DASH;
        }
        if (path.endsWith(".mp4")) {
            return DeliveryType.MP4;
        }
        return DeliveryType.UNKNOWN;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getId() {
        Object id = properties.get("id");
        return id == null ? null : id.toString();
    }

    public String getName() {
        Object name = properties.get("name");
        return name == null ? null : name.toString();
    }

    /** Duration in milliseconds; -1 when the properties do not say. */
    public int getDuration() {
        Object duration = properties.get("duration");
        return duration instanceof Number ? ((Number) duration).intValue() : -1;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }

    public SourceCollection getSourceCollectionByDeliveryType(DeliveryType deliveryType) {
        return sourceCollections.get(deliveryType);
    }

    public String getOfflinePlaybackLicenseKey() {
        Object key = properties.get("offlinePlaybackLicenseKey");
        return key == null ? null : key.toString();
    }

    public Date getLicenseExpiryDate() {
        Object expiry = properties.get("licenseExpiryDate");
        return expiry instanceof Date ? (Date) expiry : expiry instanceof Number ? new Date(((Number) expiry).longValue()) : null;
    }

    @SuppressWarnings("unchecked")
    public List<PreviewThumbnailFormat> getPreviewThumbnailSources() {
        Object formats = properties.get("previewThumbnailSources");
        if (!(formats instanceof List)) {
            return Collections.emptyList();
        }
        List<PreviewThumbnailFormat> result = new ArrayList<>();
        for (Object f : (List<Object>) formats) {
            if (f instanceof PreviewThumbnailFormat) {
                result.add((PreviewThumbnailFormat) f);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "Video{id=" + getId() + ", name=" + getName() + ", sources=" + sourceCollections.values() + "}";
    }
}
