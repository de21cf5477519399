/*
 * Builds the comma-separated section code string. When the flag is true, the last entry is
 * TVOD_TITLES-CHANNEL_TITLES instead of TVOD_TITLES.
 */
package app.content5

object SectionCodes {
	fun buildSectionCodes(isSearchRevampEnabled: Boolean): String {
		return "CLIPS_PROMO-EVENT_HIGHLIGHTS,TITLES-EVENT_LIVE-EVENT_CHANNELS," + if (isSearchRevampEnabled) "TVOD_TITLES-CHANNEL_TITLES" else "TVOD_TITLES"
	}

	/**
	 * Holds the same two leading entries as buildSectionCodes, without the TVOD entry.
	 */
	val defaultSectionCodes: String
		get() = "CLIPS_PROMO-EVENT_HIGHLIGHTS,TITLES-EVENT_LIVE-EVENT_CHANNELS"
}
