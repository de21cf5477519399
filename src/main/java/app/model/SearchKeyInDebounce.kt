package app.model

import com.google.gson.annotations.SerializedName

/**
 * The remote config of the search box: how long typing must pause before a search runs.
 */
data class SearchKeyInDebounce(
    @SerializedName("debounceConfig") val debounceConfig: DebounceConfig? = null,
)
