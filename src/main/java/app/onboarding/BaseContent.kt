/*
 * Gson-mapped base that holds an id, a name, an optional label and an icon name, which subclasses
 * such as GenreCategory inherit.
 */
package app.onboarding

import app.model.Label
import com.google.gson.annotations.SerializedName

open class BaseContent {
    @SerializedName("id")
    val contentId = ""

    @SerializedName("name")
    val contentName = ""

    @SerializedName("label")
    var label: Label? = null
        private set

    @SerializedName("iconName")
    var iconName: String? = null
        private set
}
