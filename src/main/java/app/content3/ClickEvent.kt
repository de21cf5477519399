/*
 * Sealed hierarchy of two title click events. The base class declares nullable object, row, row
 * name and feed row type fields that both data subclasses override, so a holder of any ClickEvent
 * can read them without checking the subclass. A when over ClickEvent needs only these two
 * branches.
 */
package app.content3

sealed class ClickEvent {
    open val objId: String? = null
    open val rowId: String? = null
    open val rowName: String? = null
    open val feedRowType: String? = null

    data class FeedTitleClickEvent(
        val feedId: String? = null,
        override val objId: String? = null,
        override val rowId: String? = null,
        override val rowName: String? = null,
        override val feedRowType: String? = null,
        val horizontalOrder: Int = -1,
        val verticalOrder: Int = -1,
    ) : ClickEvent()

    /**
     * Unlike the feed event, recoId is required, and a missing vertical order is null rather than
     * -1.
     */
    data class RecoTitleClickEvent(
        val recoId: String,
        val horizontalOrder: Int = -1,
        val verticalOrder: Int? = null,
        override val objId: String? = null,
        override val rowId: String? = null,
        override val rowName: String? = null,
        override val feedRowType: String? = null,
    ) : ClickEvent()
}
