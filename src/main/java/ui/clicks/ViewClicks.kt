package ui.clicks

import android.view.View

/** The clicks on this view, each reported as a null value. */
fun View.clicks() = ViewClickObservable.clicks(this)
