package app.content3

import app.model.QuickLink

interface EventListener2 {
    /**
     * All three arguments are non-null.
     */
    fun onEvent (quickLink: QuickLink, eventName: String, clickEvent: ClickEvent)
}
