/*
 * Builds an Intent from stored flags, extras, data and action, then lets a subclass adjust it and
 * choose the target class.
 */
package com.telvilia.mobile.video.commons.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

abstract class ActivityIntentBuilder<T> {
    private var flags = 0x0
    private var data: Uri? = null
    private var action : String? = null

    private var extras: Bundle?= null

    protected abstract fun getTargetClass(): Class<*>?

    protected abstract fun configureIntent(intent: Intent)

    fun createIntent(context: Context?): Intent {
        val intent = Intent()
        intent.flags = flags
        extras?.let {
            intent.putExtras(it)
        }
        data?.let {
            intent.data = it
        }
        if(!action.isNullOrEmpty()){
            intent.action = action
        }
        // The subclass hook runs after the stored fields are applied, so it can overwrite them.
        // The class is set last, and context must be non-null whenever getTargetClass returns a
        // class, or `!!` throws.
        configureIntent(intent)
        getTargetClass()?.run {
            intent.setClass(context!!, this)
        }
        return intent
    }
}
