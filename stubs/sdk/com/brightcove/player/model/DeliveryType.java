// Stand-in for the Brightcove Player SDK (com.brightcove.player.model): how a source is delivered.
package com.brightcove.player.model;

public enum DeliveryType {
    UNKNOWN,
    MP4,
    HLS,
    DASH,
    FLV,
    WVM
}
