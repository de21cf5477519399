/*
 * Global playback settings read by Gson. Only that reflection or this class can set
 * concurrentLimit, which stays 0 when the JSON omits it; its value also serves directly as the
 * hash.
 */
package app.model

import com.google.gson.annotations.SerializedName

class PlaybackGlobalConfig {
    @SerializedName(value = "concurrentLimit")
    var concurrentLimit: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackGlobalConfig) return false

        return concurrentLimit == other.concurrentLimit
    }

    override fun hashCode(): Int {
        return concurrentLimit
    }

    override fun toString(): String {
        return "PlaybackGlobalConfig(concurrentLimit=$concurrentLimit)"
    }
}
