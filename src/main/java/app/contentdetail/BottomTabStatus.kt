/*
 * Four separate tab visibility flags, each false unless passed in.
 */
package app.contentdetail

data class BottomTabStatus(
	val showEpisodeList: Boolean = false,
	val showClipContents: Boolean = false,
	val showRelatedContents: Boolean = false,
	val showReview: Boolean = false
)
