package app.command

import com.sendbird.android.shadow.com.google.gson.JsonParser

/**
 * Shared [JsonParser] of the shadowed Gson package.
 */
val gson: JsonParser = JsonParser()
