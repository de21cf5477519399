/*
 * Turns an impression record into text, which is its impressed title id.
 */
package app.contentdetail

import app.expose.ImpressionData

internal object ItemDescriptionMapper : (ImpressionData) -> CharSequence {
	override fun invoke(impressionData: ImpressionData): CharSequence { return impressionData.impressedTitleId }
}
