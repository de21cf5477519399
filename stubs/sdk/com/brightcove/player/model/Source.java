// Stand-in for the Brightcove Player SDK (com.brightcove.player.model): one address a video can be played from, with its properties
// (for example "key_systems", a map from DRM key system name to its settings).
package com.brightcove.player.model;

import java.util.HashMap;
import java.util.Map;

public class Source {
    private final String url;
    private final DeliveryType deliveryType;
    private final Map<String, Object> properties;

    public Source(String url, DeliveryType deliveryType) {
        this(url, deliveryType, null);
    }

    public Source(String url, DeliveryType deliveryType, Map<String, Object> properties) {
        this.url = url;
        this.deliveryType = deliveryType;
        this.properties = properties == null ? new HashMap<>() : new HashMap<>(properties);
    }

    public String getUrl() {
        return url;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public boolean hasKeySystem(String keySystem) {
        Object keySystems = properties.get("key_systems");
        return keySystems instanceof Map && ((Map<?, ?>) keySystems).containsKey(keySystem);
    }

    @Override
    public String toString() {
        return "Source{" + deliveryType + ", " + url + "}";
    }
}
