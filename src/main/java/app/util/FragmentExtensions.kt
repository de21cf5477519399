/*
 * Runs a block in a fragment only while the fragment is added and not detached, with optional
 * extra conditions: a non-null context, UI readiness, or a view attached to a window. Other
 * helpers start activities without a transition and find BaseFragment hosts from a Context through
 * ActivityLauncher.findFragment.
 */
package app.util

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.bindingadapters.ActivityLauncher
import com.telvilia.mobile.play.R

fun Fragment.runIfAttached(block: () -> Unit) {
    if (isAdded && !isDetached) {
        block()
    }
}

fun Fragment.runWithContextIfAttached(block: (context: Context) -> Unit) {
    if (isAdded && !isDetached) {
        context?.let {
            block(it)
        }
    }
}

fun BaseFragment.runWithContextIfReady(block: (context: Context) -> Unit) {
    if (isUiReady() && isAdded && !isDetached) {
        context?.let {
            block(it)
        }
    }
}

fun Fragment.runIfViewAttached(action: () -> Unit) {
    view?.apply {
        if (isAttachedToWindow) {
            action()
        }
    }
}

fun Fragment.startActivityWithNoAnim(intent: Intent) {
    this.startActivity(intent)
    this.activity?.overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
}

fun Context.getHostFragment(): BaseFragment? = ActivityLauncher.findFragment(this) as? BaseFragment

/**
 * Resolves the host fragment first, then returns its container only if that container is also a
 * BaseFragment; a null or mismatch at either step gives null.
 */
fun Context.getNestedHostFragment(): BaseFragment? {
    return (ActivityLauncher.findFragment(this) as? BaseFragment)?.let { hostFragment ->
        hostFragment.getContainerFragment() as? BaseFragment
    }
}

fun Fragment.isActiveFragment() = isAdded && !isDetached
