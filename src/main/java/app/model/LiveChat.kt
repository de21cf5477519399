/*
 * Holds an optional chat disclaimer mapped from the JSON key disclaimer.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LiveChat(@SerializedName("disclaimer") var disclaimer: LiveChatDisclaimer? = null)
