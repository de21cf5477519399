/*
 * Gson-mapped top-20 category IDs, read from separate production and dev JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ContentCategoryIdConfig(
    @SerializedName("top_20_category_id")
    var top20CategoryIdProd: String? = null,

    @SerializedName("top_20_category_id_dev")
    var top20CategoryIdDev: String? = null
)
