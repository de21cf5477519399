/*
 * Gson-mapped message with an action name and an optional key-value payload.
 */
package app.telvavan

import com.google.gson.annotations.SerializedName

data class WebViewCallback(
		@SerializedName(value = "action") var action: String?,
		@SerializedName(value = "payload") var payload: HashMap<String, Any?>?
) {}
