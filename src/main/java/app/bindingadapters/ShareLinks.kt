package app.bindingadapters

import android.content.Context
import logging.Logger
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

object ShareLinks {
    /**
     * 채널 페이지 공유하이퍼링크 생성
     * @param context Context
     * @param posterUrl poster image url
     */
    fun shareChannel(
        context: Context,
        channelId: String,
        contentTitle: String,
        description: String,
        posterUrl: String,
        webUrl: String = "",
        onSuccess: (url: String) -> Unit,
        onError: (error: BranchError) -> Unit
    ) {
        val contentBuilder = BranchUniversalObject()

        contentBuilder.setCanonicalIdentifier("channel/$channelId")
        contentBuilder.setTitle(contentTitle)
        contentBuilder.setContentDescription(description)
        contentBuilder.setContentImageUrl(posterUrl)
        contentBuilder.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        // Opening this link goes to DeeplinkParser.parseBranchDeeplink, which yields the target
        // "channelpage" and channel_id. Because there is no source query, the source stays
        // "branch_link", unlike the other page types, which pass source=universal_shared.
        val deeplinkParam = "streamapp://channelpage?channel_id=$channelId"
        Logger.log("deeplink=$deeplinkParam")
        val extras = LinkProperties().addControlParameter("\$deeplink_path", deeplinkParam)

        // $desktop_url 값이 있는경우만 값을 넣어주고, 아직 값이 없는경우는 넣지 않도록한다.
        if (webUrl.isNotEmpty()) {
            extras.addControlParameter("\$desktop_url", webUrl)
        }

        // The URL arrives later through the Branch callback, so onSuccess or onError runs after
        // this method has returned.
        contentBuilder.generateShortUrl(context, extras) { url, error ->
            notifyChannelResult(onError, onSuccess, url, error)
        }
    }

    private fun notifyChannelResult(
        onError: (error: BranchError) -> Unit,
        onSuccess: (url: String) -> Unit,
        url: String,
        error: BranchError?
    ) {
        // A null error means success and the URL is passed on. Otherwise only the error goes to
        // onError, and the URL is ignored.
        if (error == null) {
            Logger.log(url)

            onSuccess(url)
        } else {
            Logger.log(error.toString())
            onError(error)
        }
    }

    /**
     * Title 페이지 공유하이퍼링크 생성
     * @param context Context
     * @param posterUrl poster image url
     */
    fun shareTitle(
        context: Context,
        contentId: String,
        contentTitle: String,
        description: String,
        contentType: String?,
        posterUrl: String,
        webUrl: String = "",
        onSuccess: (url: String) -> Unit,
        onError: (error: BranchError) -> Unit
    ) {
        val contentBuilder = BranchUniversalObject()

        // The canonical id uses contentId for both the TVOD and the regular case; only the
        // deeplink query key changes.
        contentBuilder.setCanonicalIdentifier("title/$contentId")
        contentBuilder.setTitle(contentTitle)
        contentBuilder.setContentDescription(description)
        contentBuilder.setContentImageUrl(posterUrl)
        contentBuilder.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        //deeplinkParam key값이 단건구매에 대한 uid인 경우, "tvod_id"로 전달하고 그 외는 "title_id"로 전달
        val deeplinkParam =
            "streamapp://cdp?${
                if (contentType != null && contentType == "TVOD") {
                    "tvod_id"
                } else {
                    "title_id"
                }
            }=${contentId}&source=universal_shared"
        Logger.log("deeplink=$deeplinkParam")
        val extras = LinkProperties().addControlParameter("\$deeplink_path", deeplinkParam)

        // $desktop_url 값이 있는경우만 값을 넣어주고, 아직 값이 없는경우는 넣지 않도록한다.
        if (webUrl.isNotEmpty()) {
            extras.addControlParameter("\$desktop_url", webUrl)
        }

        contentBuilder.generateShortUrl(context, extras) { url, error ->
            notifyTitleResult(onError, onSuccess, url, error)
        }
    }

    private fun notifyTitleResult(
        onError: (error: BranchError) -> Unit,
        onSuccess: (url: String) -> Unit,
        url: String,
        error: BranchError?
    ) {
        // Follows the same rule as notifyChannelResult: a null error means success.
        if (error == null) {
            Logger.log(url)

            onSuccess(url)
        } else {
            Logger.log(error.toString())
            onError(error)
        }
    }

    /**
     * Event 페이지 공유하이퍼링크 생성
     * @param context Context
     * @param isNews 공유할 콘텐츠가 뉴스인지 표시.
     */
    fun shareEvent(
        context: Context,
        eventId: String,
        eventTitle: String,
        description: String,
        posterUrl: String,
        webUrl: String = "",
        isNews: Boolean = true,
        onSuccess: (url: String) -> Unit,
        onError: (error: BranchError) -> Unit
    ) {
        val contentBuilder = BranchUniversalObject()

        // The event id is placed directly in both the canonical id and the deeplink query, with no
        // encoding.
        contentBuilder.setCanonicalIdentifier("event/$eventId")
        contentBuilder.setTitle(eventTitle)
        contentBuilder.setContentDescription(description)
        contentBuilder.setContentImageUrl(posterUrl)
        contentBuilder.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        // The is_news flag is always added as the last query. The parser then reads event_id and
        // is_news as queries and sets the source to "universal_shared".
        val newsVal = if (isNews) "is_news=true" else "is_news=false"
        val extras =
            LinkProperties()
                .addControlParameter(
                    "\$deeplink_path",
                    "streamapp://cdp?event_id=$eventId&source=universal_shared&$newsVal"
                )

        if (webUrl.isNotEmpty()) {
            extras.addControlParameter("\$desktop_url", webUrl)
        }

        contentBuilder.generateShortUrl(context, extras) { url, error ->
            notifyEventResult(onError, onSuccess, url, error)
        }
    }

    private fun notifyEventResult(
        onError: (error: BranchError) -> Unit,
        onSuccess: (url: String) -> Unit,
        url: String,
        error: BranchError?
    ) {
        // Follows the same success or error routing as the other notify methods.
        if (error == null) {
            Logger.log(url)

            onSuccess(url)
        } else {
            Logger.log(error.toString())
            onError(error)
        }
    }

    /**
     * Unlike the other share methods, webUrl has no default here. An empty string still leaves out
     * "$desktop_url".
     */
    fun shareRoom(
        context: Context,
        roomId: String,
        contentTitle: String,
        description: String,
        posterUrl: String,
        webUrl: String,
        onSuccess: (url: String) -> Unit,
        onError: (error: BranchError) -> Unit
    ) {
        val contentBuilder = BranchUniversalObject()
        contentBuilder.setCanonicalIdentifier("room/$roomId")
        contentBuilder.setTitle(contentTitle)
        contentBuilder.setContentDescription(description)
        contentBuilder.setContentImageUrl(posterUrl)
        contentBuilder.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        // This link opens the target "garnerel" with a room_id query.
        val deeplinkParam = "streamapp://garnerel?room_id=$roomId&source=universal_shared"
        Logger.log("deeplink=$deeplinkParam")
        val extras = LinkProperties().addControlParameter("\$deeplink_path", deeplinkParam)
        if (webUrl.isNotEmpty()) {
            extras.addControlParameter("\$desktop_url", webUrl)
        }

        contentBuilder.generateShortUrl(context, extras) { url, error ->
            notifyRoomResult(onError, onSuccess, url, error)
        }
    }

    private fun notifyRoomResult(
        onError: (error: BranchError) -> Unit,
        onSuccess: (url: String) -> Unit,
        url: String,
        error: BranchError?
    ) {
        // Follows the same success or error routing as the other notify methods.
        if (error == null) {
            Logger.log(url)
            onSuccess(url)
        } else {
            Logger.log(error.toString())
            onError(error)
        }
    }
}
