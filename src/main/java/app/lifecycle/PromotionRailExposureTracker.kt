/*
 * Adds a single PROMOTION_RAIL impression to the base item report. The rail impression carries an
 * empty item list tagged with the row id and type, and the exposed flag stops it repeating until
 * clearState.
 */
package app.lifecycle

import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.expose.RowType
import app.model.FeedSection

class PromotionRailExposureTracker(
    private val feedRow: FeedSection?,
    private val exposeListener: ExposureListener?,
    private val lifeCycleListenerRegister: LifecycleListenerRegister?
) : FeedRowExposureTracker(feedRow, exposeListener, lifeCycleListenerRegister) {

    private var exposed = false

    override fun clearState() {
        super.clearState()
        exposed = false
    }

    /**
     * When isLastReport is set, super clears the state first, which also resets exposed; that call
     * therefore sends the rail impression again and sets exposed back to true.
     */
    override fun reportExposure(isLastReport: Boolean) {
        super.reportExposure(isLastReport)

        if (exposed.not()) {
            exposed = true
            val items = emptyList<ImpressionData>()
            val position = getPosition()
            val sectionId = feedRow?.rowId
            val subType = feedRow?.type
            val source = ExposureSource(
                RowType.PROMOTION_RAIL,
                rowId = sectionId,
                rowType = subType
            )
            exposeListener?.reportImpressions(
                items,
                position,
                source
            )
        }
    }
}
