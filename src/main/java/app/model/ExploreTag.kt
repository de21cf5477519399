/*
 * Maps one explore row from JSON, where the row_id, row_name and obj_id keys fill properties with
 * other names.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ExploreTag(
        @SerializedName("row_id")
        val id: String,
        @SerializedName("row_name")
        val name: String,
        @SerializedName("obj_id")
        val collectionId: String,
        @SerializedName("order")
        val order: Int
)
