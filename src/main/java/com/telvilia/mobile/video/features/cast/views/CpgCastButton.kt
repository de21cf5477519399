package com.telvilia.mobile.video.features.cast.views

import android.content.Context
import android.util.AttributeSet
import androidx.mediarouter.app.MediaRouteButton
import com.telvilia.mobile.video.commons.helpers.CastHelper

/**
 * The app's cast button: a MediaRouteButton wired to the Cast framework's route selector when
 * the framework runs on the device. Screens find the route controller dialog it opens under
 * [dialogTag].
 */
class CpgCastButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.mediarouter.R.attr.mediaRouteButtonStyle,
) : MediaRouteButton(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            CastHelper.setupCastButton(context, this)
        }
    }

    companion object {
        /** Tag under which MediaRouteButton adds its route controller dialog fragment. */
        const val dialogTag = "android.support.v7.mediarouter:MediaRouteControllerDialogFragment"
    }
}
