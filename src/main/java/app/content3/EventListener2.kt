package app.content3

import app.model.QuickLink

interface EventListener2 {
    /**
     * The click event is null when the view was given none.
     */
    fun onEvent (quickLink: QuickLink, eventName: String, clickEvent: ClickEvent?)
}
