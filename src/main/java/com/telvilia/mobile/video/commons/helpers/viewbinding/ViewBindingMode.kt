package com.telvilia.mobile.video.commons.helpers.viewbinding

/**
 * How a view-binding delegate creates its binding: [BIND] binds the view that already exists (the
 * fragment's view, the activity's content view, the view group itself); [INFLATE] inflates the
 * layout, for the owner to use as its content.
 */
enum class ViewBindingMode {
    BIND,
    INFLATE,
}
