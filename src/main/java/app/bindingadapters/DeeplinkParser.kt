/*
 * Turns deeplink strings and Branch link payloads into Deeplink objects. parseBranchDeeplink picks
 * a link field and a source label from the JSON payload, then hands them to parseDeeplink.
 * parseDeeplink splits off the target and the query pairs, and a "source" query overrides the
 * source label it was given.
 */
package app.bindingadapters

import logging.Logger
import app.model.Deeplink
import org.json.JSONObject

object DeeplinkParser {
    /**
     * Function parse a string to Deeplink object
     * @param deeplinkUrl
     * @param deeplinkSource
     */
    fun parseDeeplink(deeplinkUrl: String?, deeplinkSource: String?): Deeplink {
        Logger.log("Parsing deeplink URL from " + (deeplinkSource ?: "Notification"))
        val deeplink = Deeplink(source = deeplinkSource)

        // A null or blank URL leaves the list empty, so the result carries only the source. If the
        // scheme appears more than once, only the part after its last occurrence is used.
        val urls = deeplinkUrl?.split("streamapp://")?.filter {
            it.isNotBlank()
        } ?: emptyList()

        if (urls.isNotEmpty()) {
            // Example: "cdp?title_id=42&source=universal_shared" gives the target "cdp" and the
            // queries title_id=42, with source moved into deeplink.source.
            val urlQuery = urls.last().split("?").filter {
                it.isNotBlank()
            }
            if (urlQuery.isNotEmpty()) {
                deeplink.target = urlQuery[0]
                Logger.log("Target: ${deeplink.target}")
                if (urlQuery.size > 1) {
                    val queries = urlQuery[1].split("&")
                    for (q in queries) {
                        // With limit 2, a value that contains "=" stays whole. A pair with no "="
                        // is dropped.
                        val values = q.split("=", limit = 2)
                        if (values.size == 2) deeplink.queries[values[0]] = values[1]
                    }
                    if (deeplink.queries.containsKey("source")) {
                        deeplink.source = deeplink.queries["source"]
                        deeplink.queries.remove("source")
                    }
                }
            }
        }

        return deeplink
    }

    fun parseBranchDeeplink(deeplinkObject: JSONObject?): Deeplink?{
        Logger.log("Parsing deeplink url from Branch")
        var deeplink: Deeplink? = null
        try {
            when {
                // "$deeplink_path" is checked first, so "+non_branch_link" is only used when the
                // path is absent. The result is null when neither key is present, or when a
                // non-branch link is empty.
                deeplinkObject != null && deeplinkObject.has("\$deeplink_path") ->
                    deeplink = parseDeeplink(
                        deeplinkObject["\$deeplink_path"].toString(),
                        "branch_link"
                        )
                deeplinkObject != null && deeplinkObject.has("+non_branch_link") -> {
                    if (deeplinkObject.getString("+non_branch_link").isNotEmpty()) {
                        deeplink = parseDeeplink(
                            deeplinkObject["+non_branch_link"].toString(),
                            "direct_deeplink"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // If any exception is thrown before deeplink is assigned, the method returns null.
            Logger.logException(e)
        }
        return deeplink
    }
}
