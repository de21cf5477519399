/*
 * Gson model carrying one debounce interval in milliseconds, read from the debounce_ms key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class DebounceConfig(
    @SerializedName("debounce_ms")
    val debounceMs: Long
)
