package app.deeplink

interface LinkClickListener {
    fun onCopyLinkClicked(url: String, title: String)

    fun onShareLinkClicked(url: String, title: String?)

    /**
     * count and id are optional here; onLinkShown takes a count that may be null and an id.
     */
    fun onOpenLinkClicked(url: String, title: String, message: String, count: String?=null, id: String?=null)

    fun onOpenDeepLinkClicked(url: String, title: String, message: String, count: String?=null, id: String?=null)

    fun onLinkShown(url: String, title: String, message: String, count: String?, id: String)
}
