/*
 * Delegates back to a fragment, returning false unless it implements BackPressHandler.
 */
package com.telvilia.couplayplayer.view

import androidx.fragment.app.Fragment

fun Fragment?.handleBackPress(): Boolean {
    return this != null && this is BackPressHandler && this.handleBackPress()
}
