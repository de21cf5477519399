/*
 * Info tab state: either empty, or the list of items to display.
 */
package app.contentdetail.info

sealed class ContentDetailInfoState {
    object EmptyState : ContentDetailInfoState()

    data class Info(
        val dataList: List<ContentDetailInfoItem>
    ) : ContentDetailInfoState()
}
