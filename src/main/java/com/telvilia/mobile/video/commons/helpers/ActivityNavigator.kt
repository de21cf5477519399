/*
 * Launches the activity that createIntent builds for a given host: an Activity, a plain Context or
 * a Fragment, with or without a request code. Each entry point does nothing when the host is null.
 * Every start call passes extras2 as its options bundle. The Activity and Fragment paths then call
 * applyTransition, which overrides the window animation only when both animation ids are set.
 */
package com.telvilia.mobile.video.commons.helpers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

abstract class ActivityNavigator<T> : ActivityIntentBuilder<T>() {

    /**
     * Passed as the launch options bundle of every start call, not as intent extras; null means
     * default options.
     */
    private var extras2: Bundle? = null

    /**
     * -1 means no custom animation; applyTransition skips unless both ids are non-negative.
     */
    @AnimRes
    private var enterAnim = -1
    @AnimRes
    private var exitAnim = -1

    fun startFromActivity(activity: Activity?) {
        if (activity != null) {
            ContextCompat.startActivity(activity, createIntent(activity), extras2)
            applyTransition(activity, enterAnim, exitAnim)
        }
    }

    open fun startFromContext(context: Context?) {
        if (context is Activity) {
            startFromActivity(context)
        } else {
            // A non-Activity context starts the intent without any transition, since
            // overridePendingTransition exists only on Activity.
            if (context != null) context.startActivity(createIntent(context), extras2)
        }
    }

    fun startForResult(activity: Activity?, requestCode: Int) {
        if (activity != null) {
            ActivityCompat.startActivityForResult(activity, createIntent(activity), requestCode, extras2)
            applyTransition(activity, enterAnim, exitAnim)
        }
    }

    fun startFromFragment(fragment: Fragment?) {
        if (fragment == null) return
        // A fragment that is not attached has no activity, so nothing starts; the activity is
        // needed for createIntent and the transition.
        val activity = fragment.activity ?: return
        fragment.startActivity(createIntent(activity), extras2)
        applyTransition(activity, enterAnim, exitAnim)
    }

    fun startFragmentForResult(fragment: Fragment?, requestCode: Int) {
        if (fragment == null) return
        val activity = fragment.activity ?: return
        fragment.startActivityForResult(createIntent(activity), requestCode, extras2)
        applyTransition(activity, enterAnim, exitAnim)
    }

    /**
     * Called right after the start call so it overrides that launch's animation.
     */
    private fun applyTransition(activity: Activity, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
        if (enterAnim >= 0 && exitAnim >= 0) {
            activity.overridePendingTransition(enterAnim, exitAnim)
        }
    }
}
