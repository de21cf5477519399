/*
 * A fallback step named by the JSON "name" key, with its "max_try" count.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlayerFallbackProcedure(
        @SerializedName("name")
        val moduleName: String,
        @SerializedName("max_try")
        val maxTry: Int
)
