// Stand-in for the Brightcove Player SDK (com.brightcove.player.model): the sources of one delivery type.
package com.brightcove.player.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class SourceCollection {
    private final DeliveryType deliveryType;
    private final Set<Source> sources;

    public SourceCollection(Set<Source> sources, DeliveryType deliveryType) {
        this.sources = new LinkedHashSet<>(sources);
        this.deliveryType = deliveryType;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public Set<Source> getSources() {
        return sources;
    }
}
